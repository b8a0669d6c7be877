/*
 * Checks the regional draw screens and the list of all lottery types against the replies the app's
 * requests receive. Each test fetches the same data through zhcw or fetch, builds the rows a
 * screen should show, then opens the screens, reads their RecyclerView rows as texts and follows
 * taps through the intents they start. The helpers find, host, row and zhcw come from
 * NationalDrawsTest, and rows are compared through texts, so row layouts must keep their TextViews
 * in reading order.
 */
package com.seltetix.saiche;

import static com.seltetix.saiche.NationalDrawsTest.find;
import static com.seltetix.saiche.NationalDrawsTest.host;
import static com.seltetix.saiche.NationalDrawsTest.row;
import static com.seltetix.saiche.NationalDrawsTest.zhcw;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.seltetix.saiche.at.DfCpKjListActivity;
import com.seltetix.saiche.at.DfCpListActivity;
import com.seltetix.saiche.at.MyKjListActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The regional draws (DfFrament, its lists and DfkjFrament) and the list of all lottery types. */
public class RegionalDrawsTest extends AppTestBase {

    /** The number of rows, once the list has data. */
    private static int rowCount(RecyclerView list) {
        // The first row is asked for before the count is read, so the count is taken only once the
        // list has data, as the comment above requires.
        row(list, 0);
        return list.getAdapter().getItemCount();
    }

    /** The texts of the list's first rows. */
    private static List<List<String>> rows(RecyclerView list, int count) {
        List<List<String>> rows = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            rows.add(texts(row(list, i)));
        }
        return rows;
    }

    /** The rows a regional list shows for the reply's draws, with the lottery's name or without. */
    private static List<List<String>> expectedRows(JSONArray draws, int count, boolean named) throws Exception {
        List<List<String>> rows = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            JSONObject draw = draws.getJSONObject(i);
            // A mutable copy is needed because Arrays.asList is fixed-size and addAll on it would
            // throw UnsupportedOperationException; regional list rows start with czname,
            // draw-history rows hold only drawRow's texts.
            List<String> row = new ArrayList<>(named ? Arrays.asList(draw.getString("czname")) : Arrays.<String>asList());
            row.addAll(NationalDrawsTest.drawRow(draw));
            rows.add(row);
        }
        return rows;
    }

    private static Activity open(Class<? extends Activity> screen, Intent intent) {
        // setup() runs create, start and resume, so the screen has begun its load before its list
        // is read.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static RecyclerView list(Activity activity) {
        // The list is looked up by type under the decor view rather than by id, so the same helper
        // serves plain screens and screens hosting a fragment.
        return find(activity.getWindow().getDecorView(), RecyclerView.class);
    }

    private static String title(Activity activity) {
        return ((TextView) activity.findViewById(R.id.navbar_title)).getText().toString();
    }

    @Test
    public void aRegionOpensItsLotteriesAndALotteryItsDraws() throws Exception {
        Activity regions = host("DfFrament");
        // Tapping t_06 must start DfCpListActivity with the region's name and id, and czid 100 is
        // the dqId of the latest-draws query below.
        regions.findViewById(R.id.t_06).performClick();
        Intent region = shadowOf(regions).getNextStartedActivity();
        assertEquals(DfCpListActivity.class.getName(), region.getComponent().getClassName());
        assertEquals("华东六省", region.getStringExtra("czname"));
        assertEquals("100", region.getStringExtra("czid"));

        Activity lotteries = open(DfCpListActivity.class, region);
        assertEquals("华东六省", title(lotteries));
        // The region's list must show exactly one named row per dataList entry of the 300305 reply
        // for dqId 100.
        JSONArray latest = zhcw("transactionType=300305&dqId=100").getJSONArray("dataList");
        assertEquals(latest.length(), rowCount(list(lotteries)));
        List<List<String>> shown = rows(list(lotteries), latest.length());
        assertEquals(expectedRows(latest, latest.length(), true), shown);

        // Row 1 rather than 0 checks that a tap passes its own row's entry; note the extra czid
        // carries the reply's czId field.
        row(list(lotteries), 1).performClick();
        Intent lottery = shadowOf(lotteries).getNextStartedActivity();
        assertEquals(DfCpKjListActivity.class.getName(), lottery.getComponent().getClassName());
        JSONObject second = latest.getJSONObject(1);
        assertEquals(second.getString("czname"), lottery.getStringExtra("czname"));
        assertEquals(second.getString("czId"), lottery.getStringExtra("czid"));

        Activity draws = open(DfCpKjListActivity.class, lottery);
        assertEquals(second.getString("czname"), title(draws));
        // The history list is checked against the first page of 20, but only its first three rows
        // are compared, and they carry no name.
        JSONArray history = zhcw("transactionType=300306&pageSize=20&pageNo=1&czId=" + second.getString("czId"))
                .getJSONArray("dataList");
        assertEquals(history.length(), rowCount(list(draws)));
        assertEquals(expectedRows(history, 3, false), rows(list(draws), 3));

        // DfkjFrament given type 100 must show the same rows as the region's list, in the same
        // order.
        Activity sameRegion = host("DfkjFrament", "type", "100");
        assertEquals(latest.length(), rowCount(list(sameRegion)));
        assertEquals(shown, rows(list(sameRegion), latest.length()));
    }

    @Test
    public void allTypesButTheDroppedIdsAreListedAndATapOpensTheirDraws() throws Exception {
        JSONArray types = fetch("http://jisucpkj.market.alicloudapi.com/caipiao/class").getJSONArray("result");
        // Types with these caipiaoid values must be left out; kept preserves the reply's order,
        // which the list must keep as well.
        List<String> dropped = Arrays.asList("1", "2", "5", "6", "20", "21", "68");
        List<JSONObject> kept = new ArrayList<>();
        for (int i = 0; i < types.length(); i++) {
            if (!dropped.contains(types.getJSONObject(i).getString("caipiaoid"))) {
                kept.add(types.getJSONObject(i));
            }
        }
        Activity activity = host("MoreCpMainfragment");
        RecyclerView list = list(activity);
        assertEquals(kept.size(), rowCount(list));
        for (int i = 0; i < 4; i++) {
            assertEquals(Arrays.asList(kept.get(i).getString("name")), texts(row(list, i)));
        }

        // Index 2 is a position in kept, not in the reply, so the tap must report the type shown
        // at that row once the dropped ones are skipped.
        row(list, 2).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyKjListActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(kept.get(2).getString("name"), opened.getStringExtra("caipiaoname"));
        assertEquals(kept.get(2).getString("caipiaoid"), opened.getStringExtra("caipiaoid"));
    }
}
