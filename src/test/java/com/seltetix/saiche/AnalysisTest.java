/*
 * Checks LRfxActivity, which counts how often each number came up in a lottery's recent draws and
 * spreads the numbers over three RecyclerViews. One test drives the screen against the stub
 * server's history replies, first for its default query and then after the user changes the draw
 * count and the lottery. The other feeds hand-made replies straight into successCallback to pin
 * down the split for six, two, one and no numbers. assertGridsCount recounts the server's draws
 * with DrawScreensTest.balls, and grids reads the shown numbers back through row and texts.
 */
package com.seltetix.saiche;

import static com.seltetix.saiche.DrawScreensTest.JISU;
import static com.seltetix.saiche.DrawScreensTest.balls;
import static com.seltetix.saiche.DrawScreensTest.row;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.seltetix.saiche.at.CzSelectListActivity;
import com.seltetix.saiche.at.LRfxActivity;
import com.seltetix.saiche.model.CpTypeMod;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/** The hot and cold analysis: which numbers the draws gave how often, split into three grids. */
public class AnalysisTest extends AppTestBase {

    @Test
    public void gridsHoldTheCountedNumbersAndReloadForANewPick() throws Exception {
        LRfxActivity a = Robolectric.setupActivity(LRfxActivity.class);
        waitUntil(() -> a.findViewById(R.id.re_rv) != null);
        // The first load asks for lottery 11 and 20 draws.
        assertGridsCount(a, "caipiaoid=11&num=20");

        a.findViewById(R.id.qishu_tv).performClick();
        AlertDialog counts = (AlertDialog) ShadowDialog.getLatestDialog();
        // The draw-count dialog offers seven choices; picking the first sets the field to 10.
        assertEquals(Arrays.asList("10", "20", "30", "40", "50", "80", "100"), texts(shadowOf(counts).getItems()));
        shadowOf(counts).clickOnItem(0);
        assertEquals("10", a.<TextView>findViewById(R.id.qishu_tv).getText().toString());
        // The lottery field starts the picker for a result; answering with code 99 and a
        // CpTypeMod, as the picker finishes, renames the field.
        a.findViewById(R.id.caizhong_tv).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(CzSelectListActivity.class.getName(), asked.intent.getComponent().getClassName());
        CpTypeMod fc3d = new Gson().fromJson("{\"caipiaoid\":\"12\",\"name\":\"福彩3D\"}", CpTypeMod.class);
        shadowOf(a).receiveResult(asked.intent, 99, new Intent().putExtra("CpTypeMod", fc3d));
        assertEquals("福彩3D", a.<TextView>findViewById(R.id.caizhong_tv).getText().toString());
        // Submitting reloads with both choices, so the request becomes lottery 12 with 10 draws.
        a.findViewById(R.id.login_tv).performClick();
        assertGridsCount(a, "caipiaoid=12&num=10");
    }

    @Test
    public void countsEveryNumberAndSplitsNoneOneTwoOrManyEntries() throws Exception {
        LRfxActivity a = Robolectric.setupActivity(LRfxActivity.class);
        waitUntil(() -> a.findViewById(R.id.re_rv) != null);
        // Counted across draws, special numbers with the main ones; "1" is not "01".
        a.successCallback(200, JISU + "history", reply("01 02 03", "02", "01 02 05", "1", "02 04", ""));
        // In these three draws 02 comes up three times, 01 twice, and 03, 05, 1 and 04 once each;
        // an empty special number adds nothing. So 02 alone is hot and 01 heads the second grid.
        // The single-count numbers fill the rest of the second grid and the third grid, in an
        // order the test leaves open.
        List<List<String>> grids = grids(a);
        assertEquals(Collections.singletonList("02"), grids.get(0));
        assertEquals("01", grids.get(1).get(0));
        assertEquals(4, grids.get(1).size());
        List<String> rest = new ArrayList<>(grids.get(1).subList(1, 4));
        rest.addAll(grids.get(2));
        assertEquals(new HashSet<>(Arrays.asList("03", "05", "1", "04")), new HashSet<>(rest));

        // Two distinct numbers: 7, seen twice, goes to the first grid and 3 to the last, leaving
        // the middle one empty.
        a.successCallback(200, JISU + "history", reply("7 7 3", ""));
        assertEquals(Arrays.asList(Arrays.asList("7"), Arrays.asList(), Arrays.asList("3")), grids(a));
        // A single distinct number, 5 seen three times, fills only the first grid, and a reply
        // with no draws leaves all three empty.
        a.successCallback(200, JISU + "history", reply("5 5", "5"));
        assertEquals(Arrays.asList(Arrays.asList("5"), Arrays.asList(), Arrays.asList()), grids(a));
        a.successCallback(200, JISU + "history", reply());
        assertEquals(Arrays.asList(Arrays.asList(), Arrays.asList(), Arrays.asList()), grids(a));
    }

    /**
     * Waits until the grids show the numbers of the server's draws for the query, then checks the
     * split: the most drawn number hot, the least drawn cold, the rest steady from most to least.
     */
    private static void assertGridsCount(LRfxActivity a, String query) throws Exception {
        // Counts every main and special number of each draw the server returns for this query.
        Map<String, Integer> count = new HashMap<>();
        JSONArray draws = fetch(JISU + "history?" + query).getJSONObject("result").getJSONArray("list");
        for (int i = 0; i < draws.length(); i++) {
            for (String n : balls(draws.getJSONObject(i))) {
                count.merge(n, 1, Integer::sum);
            }
        }
        List<String> shown = new ArrayList<>();
        // Polls because the load runs off the main thread; shown is cleared on each pass so it
        // holds only the latest reading.
        waitUntil(() -> {
            shown.clear();
            grids(a).forEach(shown::addAll);
            return new HashSet<>(shown).equals(count.keySet());
        });
        // Equal sizes mean no number is shown twice.
        assertEquals(count.size(), shown.size());
        List<List<String>> grids = grids(a);
        // Exactly one number sits in the first grid and one in the last.
        assertEquals(1, grids.get(0).size());
        assertEquals(1, grids.get(2).size());
        // Counts in display order across the grids must not rise, starting at the maximum and
        // ending at the minimum.
        List<Integer> order = new ArrayList<>();
        for (String n : shown) {
            order.add(count.get(n));
        }
        assertEquals(Collections.max(count.values()), order.get(0));
        assertEquals(Collections.min(count.values()), order.get(order.size() - 1));
        List<Integer> sorted = new ArrayList<>(order);
        sorted.sort(Collections.reverseOrder());
        assertEquals(sorted, order);
    }

    /** The numbers shown in the hot, steady and cold grids. */
    private static List<List<String>> grids(LRfxActivity a) {
        List<List<String>> out = new ArrayList<>();
        // Grids are read in a fixed order, and row lays each list out tall enough that every
        // holder exists.
        for (int id : new int[] {R.id.re_rv, R.id.wen_rv, R.id.leng_rv}) {
            RecyclerView rv = a.findViewById(id);
            List<String> numbers = new ArrayList<>();
            for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
                numbers.addAll(texts(row(rv, i)));
            }
            out.add(numbers);
        }
        return out;
    }

    /** A history reply of the lottery API with draws given as number, special number pairs. */
    private static JSONObject reply(String... draws) throws Exception {
        JSONArray list = new JSONArray();
        // Arguments come in number and special-number pairs; issue numbers come from the pair
        // index, e.g. 2018000, 2018002, 2018004.
        for (int i = 0; i < draws.length; i += 2) {
            list.put(new JSONObject().put("issueno", "201800" + i).put("number", draws[i]).put("refernumber", draws[i + 1]));
        }
        // Status 0 and the result wrapper mirror the server's replies, so successCallback takes
        // the same parsing path.
        return new JSONObject().put("status", 0).put("msg", "ok")
                .put("result", new JSONObject().put("caipiaoid", "11").put("list", list));
    }

    /**
     * Turns dialog items into plain strings so they compare with a string list.
     */
    private static List<String> texts(CharSequence[] items) {
        List<String> out = new ArrayList<>();
        for (CharSequence item : items) {
            out.add(item.toString());
        }
        return out;
    }
}
