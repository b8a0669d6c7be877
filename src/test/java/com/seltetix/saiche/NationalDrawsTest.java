/*
 * Hosts the national-lottery fragments in FragmentHostActivity and checks their tabs, draw rows,
 * sales rows and detail screens against replies fetched from the zhcw endpoint. host builds an
 * intent naming the fragment class. tapTab selects a SlidingTabLayout tab and waits until that
 * page's view is attached to the pager. row waits until a holder shows real data rather than the
 * empty view. drawRow and detail rebuild, from a draw's JSON, the texts a screen should show, so
 * one reply drives both the app and the expectation. pagesOfNewView recreates the hosted
 * fragment's view and counts the rebuilt pager's pages to catch duplicated tabs.
 */
package com.seltetix.saiche;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.flyco.tablayout.SlidingTabLayout;
import com.seltetix.saiche.at.FragmentHostActivity;
import com.seltetix.saiche.at.GsxlDetailActivity;
import com.seltetix.saiche.at.QgKjDetailActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The national draws: QgFragment's three tabs, the SSQ, QLC and 3D screens and the draw details. */
public class NationalDrawsTest extends AppTestBase {

    /** The stand-in server's reply to a zhcw request, asked through the proxy as the app asks. */
    static JSONObject zhcw(String query) throws Exception {
        return fetch("http://m.zhcw.com/clienth5.do?" + query);
    }

    static JSONArray draws(String lottery) throws Exception {
        // The same query the list screens send, so the rows they show are this reply's dataList
        // entries, in order.
        return zhcw("lottery=" + lottery + "&pageSize=20&pageNo=1&transactionType=300301").getJSONArray("dataList");
    }

    /** Opens FragmentHostActivity with the fragment of that class and the extras (key, value...). */
    static Activity host(String fragment, String... extras) {
        // The fragment extra is a full class name in the app's fragment package; the title reuses
        // the short name.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FragmentHostActivity.class)
                .putExtra("fragment", "com.seltetix.saiche.fragment." + fragment).putExtra("title", fragment);
        // Extras come as key, value pairs; an odd count would index past the end of the array.
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return Robolectric.buildActivity(FragmentHostActivity.class, intent).setup().get();
    }

    /**
     * Depth-first search that returns the view itself or its first matching descendant in child
     * order, or null if none matches.
     */
    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        // The loop condition stops at once for a view that is not a ViewGroup.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The row at that position once it holds data (not the empty view). */
    static View row(RecyclerView list, int position) {
        // A holder can first be the empty-state row; only a row holding tv_title_item shows a
        // draw.
        waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null
                && list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_title_item) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the tab and gives the list of the page it selects. */
    private static RecyclerView tapTab(Activity activity, int tab) {
        ((ViewGroup) find(activity.getWindow().getDecorView(), SlidingTabLayout.class)).getChildAt(tab).performClick();
        ViewPager pager = find(activity.getWindow().getDecorView(), ViewPager.class);
        waitUntil(() -> pager.getCurrentItem() == tab);
        Fragment page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab);
        // This holds only when getItem gives the fragment the pager attached and that fragment's
        // view has been added to the pager.
        waitUntil(() -> page.getView() != null && page.getView().getParent() == pager);
        return find(page.getView(), RecyclerView.class);
    }

    /** The hosted fragment's pages once its view has been built anew. */
    private static int pagesOfNewView(Activity activity) {
        // The hosted fragment sits in fl_home_pager; recreating its view rebuilds the pager and
        // its adapter.
        recreateView(((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.fl_home_pager));
        return find(activity.getWindow().getDecorView(), ViewPager.class).getAdapter().getCount();
    }

    /** A draw row as a person reads it: issue, date, the numbers and then the extra numbers. */
    static List<String> drawRow(JSONObject draw) throws Exception {
        // For example, kjIssue 2018034 gives 第2018034期, followed by kjdate as it stands.
        List<String> row = new ArrayList<>(Arrays.asList("第" + draw.getString("kjIssue") + "期", draw.getString("kjdate")));
        row.addAll(Arrays.asList(draw.getString("kjznum").split(" ")));
        // An empty kjtnum would split into one empty entry, so extra numbers are added only when
        // present.
        if (!draw.getString("kjtnum").isEmpty()) {
            row.addAll(Arrays.asList(draw.getString("kjtnum").split(" ")));
        }
        return row;
    }

    /** What a draw's detail screen shows: title, issue, time, sales, pool, numbers, prize levels. */
    private static List<String> detail(String name, JSONObject draw) throws Exception {
        // The back label and the title come first; amounts get a 元 suffix.
        List<String> shown = new ArrayList<>(Arrays.asList("‹ 返回", name + "第" + draw.getString("kjIssue") + "期",
                "期号: " + draw.getString("kjIssue"), "开奖时间: " + draw.getString("kjdate"),
                "本期销售: " + draw.getString("tzmoney") + "元", "奖池累计: " + draw.getString("jcmoney") + "元"));
        // drawRow minus its issue and date leaves just the numbers and any extra numbers.
        shown.addAll(drawRow(draw).subList(2, drawRow(draw).size()));
        shown.addAll(Arrays.asList("奖级", "中奖注数", "单注奖金"));
        JSONArray bonus = draw.getJSONArray("bonus");
        for (int i = 0; i < bonus.length(); i++) {
            JSONObject level = bonus.getJSONObject(i);
            // Each prize level adds its name, winner count and amount per winning ticket, in reply
            // order.
            shown.addAll(Arrays.asList(level.getString("zname"), level.getString("znum"), level.getString("money")));
        }
        return shown;
    }

    private static List<String> open(Class<? extends Activity> screen, Intent intent) {
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        // 单注奖金 is the prize table's last header, so its presence means the details have been
        // filled in.
        waitUntil(() -> texts(root).contains("单注奖金"));
        return texts(root);
    }

    @Test
    public void qgFragmentShowsThreeLotteriesAndARowOpensItsDrawWithPrizeLevels() throws Exception {
        Activity activity = host("QgFragment");
        View tabs = find(activity.getWindow().getDecorView(), SlidingTabLayout.class);
        // The tab order matches the codes below: tab 0 is FC_SSQ, 1 is FC_3D and 2 is FC_QLC.
        assertEquals(Arrays.asList("双色球", "福彩3D", "七乐彩"), texts(tabs));
        String[] lotteries = {"FC_SSQ", "FC_3D", "FC_QLC"};
        for (int tab = 0; tab < 3; tab++) {
            RecyclerView list = tapTab(activity, tab);
            JSONArray draws = draws(lotteries[tab]);
            // Only the first two rows of each tab are compared.
            for (int i = 0; i < 2; i++) {
                assertEquals(drawRow(draws.getJSONObject(i)), texts(row(list, i)));
            }
        }

        RecyclerView qlc = tapTab(activity, 2);
        // Tapping row 1, the second QLC draw, starts the detail screen with the lottery name and
        // that draw.
        row(qlc, 1).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(QgKjDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("七乐彩", opened.getStringExtra("caipiaoname"));
        // The detail's texts must equal, in order, the screen detail builds from the reply's
        // second draw.
        assertEquals(detail("七乐彩", draws("FC_QLC").getJSONObject(1)), open(QgKjDetailActivity.class, opened));
        // Three pages after a rebuild, not an appended second set.
        assertEquals(3, pagesOfNewView(activity));
    }

    @Test
    public void ssqQlcAnd3dShowTheirHistoryAndTheSalesRowsOfTheAskedDraw() throws Exception {
        // Each entry gives the fragment, its lottery code and the issue whose sales by province
        // are requested.
        String[][] screens = {{"SSQFragment", "FC_SSQ", "2018034"}, {"QLCFragment", "FC_QLC", "2018035"},
                {"FCSDFragment", "FC_3D", "2018081"}};
        // Winner counts sit under keys made of a counts word plus z; for example, level 0 reads
        // onez and level 1 reads twoz.
        String[] counts = {"one", "two", "three", "four", "five", "six", "seven", "eight"};
        String[] levels = {"一等奖", "二等奖", "三等奖", "四等奖", "五等奖", "六等奖", "七等奖", "八等奖"};
        for (String[] screen : screens) {
            Activity activity = host(screen[0]);
            assertEquals(Arrays.asList("历史开奖", "销量统计"),
                    texts(find(activity.getWindow().getDecorView(), SlidingTabLayout.class)));
            assertEquals(drawRow(draws(screen[1]).getJSONObject(0)), texts(row(tapTab(activity, 0), 0)));

            RecyclerView sales = tapTab(activity, 1);
            JSONObject reply = zhcw("lottery=" + screen[1] + "&kjissue=" + screen[2] + "&transactionType=300302");
            for (int i = 0; i < 2; i++) {
                JSONObject province = reply.getJSONArray("dataList").getJSONObject(i);
                List<String> expected = new ArrayList<>(Arrays.asList("省份：" + province.getString("dqname"),
                        "销售额(元)：" + province.getString("tzmoney")));
                String[] names = levels;
                // SSQ shows eight levels and QLC seven; 3D instead adds its return ratio and
                // amount won, then three play types.
                int shownLevels = screen[1].equals("FC_SSQ") ? 8 : 7;
                if (screen[1].equals("FC_3D")) {
                    expected.add("返奖比例：" + province.getString("fjBl"));
                    expected.add("中奖金额(元)：" + province.getString("zjmoney"));
                    names = new String[]{"直选", "组三", "组六"};
                    shownLevels = 3;
                }
                for (int k = 0; k < shownLevels; k++) {
                    expected.add(names[k]);
                    expected.add(province.getString(counts[k] + "z"));
                }
                assertEquals(screen[0], expected, texts(row(sales, i)));
            }
            // Two pages after a rebuild.
            assertEquals(screen[0], 2, pagesOfNewView(activity));
        }
    }

    @Test
    public void gsxlDetailShowsTheDrawItWasGiven() throws Exception {
        Activity activity = host("QgFragment");
        // Taps row 2, the third draw, of the 3D tab.
        row(tapTab(activity, 1), 2).performClick();
        Intent given = shadowOf(activity).getNextStartedActivity();
        // The same intent is pointed at GsxlDetailActivity to check that this screen reads the
        // same extras.
        given.setClass(activity, GsxlDetailActivity.class);
        // A non-null resolve means the package declares GsxlDetailActivity.
        assertNotNull(activity.getPackageManager().resolveActivity(given, 0));
        assertEquals(detail("福彩3D", draws("FC_3D").getJSONObject(2)), open(GsxlDetailActivity.class, given));
    }
}
