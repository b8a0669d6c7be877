/*
 * Drives the draw list, draw detail, draw query and lottery picker screens against the stub server
 * and compares what they show with what fetch returns for the same request. Each test builds an
 * activity, waits with waitUntil for its background load, and reads rows back through row and
 * texts. Moves between screens are checked as started intents and their extras. Picker answers are
 * fed in with receiveResult instead of running the picker. JISU, row and balls are shared with
 * AnalysisTest.
 */
package com.seltetix.saiche;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.seltetix.saiche.at.CzSelectListActivity;
import com.seltetix.saiche.at.FragmentHostActivity;
import com.seltetix.saiche.at.KjqueryActivity;
import com.seltetix.saiche.at.MyKjDetailActivity;
import com.seltetix.saiche.at.MyKjListActivity;
import com.seltetix.saiche.fragment.KjDetailQueryFrament;
import com.seltetix.saiche.fragment.KjHistoryQueryFrament;
import com.seltetix.saiche.fragment.MoreCpMainfragment;
import com.seltetix.saiche.model.CpTypeMod;
import com.seltetix.saiche.model.KjListMod;
import com.seltetix.saiche.model.PrizeMod;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A lottery's draw list, a draw's details, the draw query and the lottery picker. */
public class DrawScreensTest extends AppTestBase {
    /**
     * Base of every lottery API request; the JVM proxy routes it to the stub server, so fetch and
     * the app see the same replies.
     */
    static final String JISU = "http://jisucpkj.market.alicloudapi.com/caipiao/";

    @Test
    public void drawListShowsTheDrawsAndOpensTheTappedOne() throws Exception {
        // The list screen takes the lottery id and name as extras, and its row count is checked
        // against 20 draws of that lottery.
        Intent start = new Intent().putExtra("caipiaoid", "11").putExtra("caipiaoname", "双色球");
        Activity a = Robolectric.buildActivity(MyKjListActivity.class, start).setup().get();
        JSONArray draws = fetch(JISU + "history?caipiaoid=11&num=20").getJSONObject("result").getJSONArray("list");
        RecyclerView rv = a.findViewById(R.id.rv_container);
        // row(rv, 1) is non-null only once layout has bound rows, so the loop below can read each
        // one.
        waitUntil(() -> rv != null && rv.getAdapter().getItemCount() == draws.length() && row(rv, 1) != null);
        for (int i = 0; i < draws.length(); i++) {
            JSONObject d = draws.getJSONObject(i);
            // Each row shows issue and open date with their exact label spacing, then the main and
            // special balls.
            List<String> want = new ArrayList<>(Arrays.asList("开奖期号： " + d.getString("issueno"),
                    "开奖时间:  " + d.getString("opendate")));
            want.addAll(balls(d));
            assertEquals(want, texts(row(rv, i)));
        }
        // Tapping row 3 must hand that draw, prize list included, to the detail screen as a
        // serializable KjListMod along with the lottery name.
        row(rv, 3).performClick();
        Intent opened = shadowOf(a).getNextStartedActivity();
        assertEquals(MyKjDetailActivity.class.getName(), opened.getComponent().getClassName());
        KjListMod mod = (KjListMod) opened.getSerializableExtra("KjListMod");
        assertEquals(draws.getJSONObject(3).getString("issueno"), mod.getIssueno());
        assertEquals(draws.getJSONObject(3).getJSONArray("prize").length(), mod.getPrizeModArrayList().size());
        assertEquals("双色球", opened.getStringExtra("caipiaoname"));
    }

    @Test
    public void drawDetailShowsTheGivenDraw() throws Exception {
        // Builds the extra the detail screen expects: Gson fills the draw, and the prize array is
        // parsed separately into the model's prize list.
        JSONObject d = fetch(JISU + "query?caipiaoid=11&issueno=2018034").getJSONObject("result");
        Gson gson = new Gson();
        KjListMod mod = gson.fromJson(d.toString(), KjListMod.class);
        mod.setPrizeModArrayList(gson.fromJson(d.getJSONArray("prize").toString(),
                new TypeToken<ArrayList<PrizeMod>>() { }.getType()));
        Intent start = new Intent().putExtra("KjListMod", mod).putExtra("caipiaoname", "双色球");
        Activity a = Robolectric.buildActivity(MyKjDetailActivity.class, start).setup().get();
        // Waits until the prize ListView has child rows, so the table is filled.
        waitUntil(() -> a.findViewById(R.id.mylistview) != null
                && a.<android.widget.ListView>findViewById(R.id.mylistview).getChildCount() > 0);
        // Expected texts under the detail block, in order: the header lines, the six main numbers
        // and the special number of draw 2018034, the table heading, then four cells for each
        // prize.
        List<String> want = new ArrayList<>(Arrays.asList("期号: 2018034", "开奖时间: 2018-03-20",
                "销售总量: " + d.getString("saleamount"), "12", "18", "25", "28", "30", "32", "13",
                "奖项", "中奖条件", "中奖注数", "单注奖金"));
        JSONArray prizes = d.getJSONArray("prize");
        for (int i = 0; i < prizes.length(); i++) {
            JSONObject p = prizes.getJSONObject(i);
            want.addAll(Arrays.asList(p.getString("prizename"), p.getString("require"), p.getString("num"),
                    p.getString("singlebonus")));
        }
        assertEquals(want, texts((View) a.findViewById(R.id.saleamount).getParent()));
        assertTrue(texts(a.getWindow().getDecorView()).contains("双色球第2018034开奖详情"));
    }

    @Test
    public void drawQueryNeedsALotteryOpensTheDrawAndTheHistory() throws Exception {
        // With no lottery chosen, submitting only toasts a prompt and opens nothing.
        KjqueryActivity a = Robolectric.setupActivity(KjqueryActivity.class);
        View detail = page(a, KjDetailQueryFrament.class);
        detail.findViewById(R.id.login_tv).performClick();
        assertEquals("请选择你要查询的彩种", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());

        // With lottery 11 and issue 2018034, submitting queries the server and opens the detail
        // with the parsed draw.
        pick(a, detail, "11", "双色球");
        EditText issue = detail.findViewById(R.id.qihao_et);
        issue.setText("2018034");
        detail.findViewById(R.id.login_tv).performClick();
        waitUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent opened = shadowOf(a).getNextStartedActivity();
        assertEquals(MyKjDetailActivity.class.getName(), opened.getComponent().getClassName());
        KjListMod mod = (KjListMod) opened.getSerializableExtra("KjListMod");
        assertEquals(Arrays.asList("2018034", "12 18 25 28 30 32", "13", "双色球"),
                Arrays.asList(mod.getIssueno(), mod.getNumber(), mod.getRefernumber(), opened.getStringExtra("caipiaoname")));

        // An unknown issue gives the error toast and starts no screen.
        issue.setText("2018999");
        detail.findViewById(R.id.login_tv).performClick();
        waitUntil(() -> "查询出错，请检查你输入的期号与彩种名字!".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(a).getNextStartedActivity());

        // The history page opens the list screen at once with the picked id and name, with no
        // server wait.
        View history = page(a, KjHistoryQueryFrament.class);
        pick(a, history, "12", "福彩3D");
        history.findViewById(R.id.login_tv).performClick();
        opened = shadowOf(a).getNextStartedActivity();
        assertEquals(MyKjListActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("12", opened.getStringExtra("caipiaoid"));
        assertEquals("福彩3D", opened.getStringExtra("caipiaoname"));
    }

    @Test
    public void pickerFinishesWithTheTappedType() throws Exception {
        // Row 3's first text is the lottery name; the tap must finish the picker with code 99 and
        // a CpTypeMod whose id the loop matches by name against the server's class list.
        CzSelectListActivity a = Robolectric.setupActivity(CzSelectListActivity.class);
        RecyclerView rv = a.findViewById(R.id.rv_container);
        waitUntil(() -> rv != null && rv.getAdapter().getItemCount() > 3 && row(rv, 3) != null);
        String name = texts(row(rv, 3)).get(0);
        row(rv, 3).performClick();
        assertTrue(a.isFinishing());
        assertEquals(99, shadowOf(a).getResultCode());
        CpTypeMod mod = (CpTypeMod) shadowOf(a).getResultIntent().getSerializableExtra("CpTypeMod");
        assertEquals(name, mod.getName());
        JSONArray types = fetch(JISU + "class").getJSONArray("result");
        for (int i = 0; i < types.length(); i++) {
            if (types.getJSONObject(i).getString("name").equals(name)) {
                assertEquals(types.getJSONObject(i).getString("caipiaoid"), mod.getCaipiaoid());
            }
        }
    }

    @Test
    public void typeListsDropTheSevenIds() throws Exception {
        // The expected list is the server's class list without the seven ids, in server order; the
        // size check proves all seven occur in the reply.
        JSONArray types = fetch(JISU + "class").getJSONArray("result");
        List<String> want = new ArrayList<>();
        List<String> dropped = Arrays.asList("1", "2", "5", "6", "20", "21", "68");
        for (int i = 0; i < types.length(); i++) {
            if (!dropped.contains(types.getJSONObject(i).getString("caipiaoid"))) {
                want.add(types.getJSONObject(i).getString("name"));
            }
        }
        assertEquals(types.length() - 7, want.size());
        Intent host = new Intent().putExtra("fragment", MoreCpMainfragment.class.getName()).putExtra("title", "全部彩种");
        // The picker and the all-lotteries fragment hosted in FragmentHostActivity must each show
        // exactly that list.
        for (Activity a : Arrays.asList(Robolectric.setupActivity(CzSelectListActivity.class),
                Robolectric.buildActivity(FragmentHostActivity.class, host).setup().get())) {
            waitUntil(() -> a.findViewById(R.id.rv_container) != null
                    && a.<RecyclerView>findViewById(R.id.rv_container).getAdapter().getItemCount() > 1);
            RecyclerView rv = a.findViewById(R.id.rv_container);
            List<String> shown = new ArrayList<>();
            for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
                shown.addAll(texts(row(rv, i)));
            }
            assertEquals(want, shown);
        }
    }

    /** Waits for the page of the query screen that holds the given fragment, and gives its view. */
    private static View page(FragmentActivity a, Class<? extends Fragment> type) {
        // A one-element array lets the lambda hand back the view; requiring login_tv counts a page
        // only once its view is inflated.
        View[] page = new View[1];
        waitUntil(() -> {
            for (Fragment f : a.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.getView() != null && f.getView().findViewById(R.id.login_tv) != null) {
                    page[0] = f.getView();
                }
            }
            return page[0] != null;
        });
        return page[0];
    }

    /** Taps the lottery field and answers the picker the way CzSelectListActivity finishes. */
    private static void pick(Activity a, View page, String id, String name) {
        // The picker is started for a result; the next line discards the same start from the plain
        // queue, so later peek and getNextStartedActivity calls see only starts made after the
        // pick.
        page.findViewById(R.id.select_cz_ll).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(a).getNextStartedActivityForResult();
        shadowOf(a).getNextStartedActivity();
        assertEquals(CzSelectListActivity.class.getName(), asked.intent.getComponent().getClassName());
        // Code 99 and the CpTypeMod extra match what the picker sends in
        // pickerFinishesWithTheTappedType.
        CpTypeMod mod = new Gson().fromJson("{\"caipiaoid\":\"" + id + "\",\"name\":\"" + name + "\"}", CpTypeMod.class);
        shadowOf(a).receiveResult(asked.intent, 99, new Intent().putExtra("CpTypeMod", mod));
        assertEquals(name, page.<TextView>findViewById(R.id.caizhong_tv).getText().toString());
    }

    /** Lays the list out tall enough for all its rows; row i's view, or null before it has rows. */
    static View row(RecyclerView rv, int i) {
        // An exact 1080 by 60000 px layout makes the list bind every row, so any position's holder
        // can be found; it is null while the adapter has fewer rows.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(60000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 60000);
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(i);
        return holder == null ? null : holder.itemView;
    }

    /** A draw's main numbers, then its special ones. */
    static List<String> balls(JSONObject draw) throws Exception {
        // Numbers are split on single spaces; an empty refernumber is skipped because splitting ""
        // would add one empty string.
        List<String> out = new ArrayList<>(Arrays.asList(draw.getString("number").split(" ")));
        if (!draw.getString("refernumber").isEmpty()) {
            out.addAll(Arrays.asList(draw.getString("refernumber").split(" ")));
        }
        return out;
    }

}
