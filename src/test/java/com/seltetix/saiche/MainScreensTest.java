/*
 * Drives the main activity under Robolectric and checks four things: its three tabs, the home
 * banner and grids, the tools and mine rows, and two static helpers. Expected values are rebuilt
 * from the same JSON the app receives: the class reply lists the lottery types and a query reply
 * gives each draw, so assertions follow the data, not fixed strings. startMain waits until the
 * 11选5 grid has laid out rows, so later lookups find built views. tapTab and tapRow click a tab or
 * a row. recreated makes a tab fragment inflate its view again, so a test can check that the fresh
 * view holds the same counts and does not duplicate.
 */
package com.seltetix.saiche;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.seltetix.saiche.at.AboutActivity;
import com.seltetix.saiche.at.KjqueryActivity;
import com.seltetix.saiche.at.LRfxActivity;
import com.seltetix.saiche.at.MyKjDetailActivity;
import com.seltetix.saiche.at.MyKjListActivity;
import com.seltetix.saiche.at.NbaListActivity;
import com.seltetix.saiche.fragment.HomeFrament;
import com.seltetix.saiche.fragment.ToolsFrament;
import com.seltetix.saiche.model.KjListMod;
import com.seltetix.saiche.mybase.TitleBar;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The lottery app's main screen: its tabs, the home, tools and mine tabs, and their rules. */
public class MainScreensTest extends AppTestBase {
    /**
     * Base URL that server prefixes, the same one the app's requests use, so the replies match
     * what the screens were given.
     */
    private static final String JISU = "http://jisucpkj.market.alicloudapi.com/caipiao/";

    /** Asks the stand-in server through the proxy, as the app does. */
    private static JSONObject server(String pathAndQuery) throws Exception {
        return fetch(JISU + pathAndQuery);
    }

    /** Starts the main screen and waits until the home tab has built its grids. */
    private static Activity startMain() {
        // setup() takes the activity through create, start and resume and makes it visible, but
        // the home grids fill later, hence the wait.
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The 11选5 grid is the readiness signal: it must exist and have at least one laid-out row.
        waitUntil(() -> main.findViewById(R.id.homesyxw_rv) != null
                && ((RecyclerView) main.findViewById(R.id.homesyxw_rv)).getChildCount() > 0);
        return main;
    }

    private static List<String> shown(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    private static void tapTab(Activity main, int index) {
        ((ViewGroup) main.findViewById(R.id.commontablayout)).getChildAt(index).performClick();
        // The condition is already true, so the pause lasts only as long as one call of waitUntil.
        waitUntil(() -> true);
    }

    private static void tapRow(Activity activity, int recyclerId, int position) {
        RecyclerView rv = activity.findViewById(recyclerId);
        // A RecyclerView makes holders only for rows it has laid out, so this waits for both the
        // adapter to fill and layout to reach the row.
        waitUntil(() -> rv.findViewHolderForAdapterPosition(position) != null);
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** The main screen's tab fragment of that class, once it has built its view anew. */
    private static <T extends Fragment> T recreated(Activity main, Class<T> type, int viewId) {
        // The old view is kept so the wait below can tell when the id resolves to a newly inflated
        // one.
        View old = main.findViewById(viewId);
        // The first attached fragment of the asked class is used; if none matches, the loop ends
        // and the AssertionError names the class.
        for (Fragment fragment : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                recreateView(fragment);
                // Compared by identity: recreation is done once findViewById returns a different
                // object than before.
                waitUntil(() -> main.findViewById(viewId) != old);
                return type.cast(fragment);
            }
        }
        throw new AssertionError(type);
    }

    /** The banner page on screen: the one laid out where the pager has scrolled to. */
    private static View shownPage(ViewPager pager) {
        // ViewPager also keeps neighbouring pages as children, so the page on screen is the
        // laid-out one whose left edge equals the pager's scroll offset; pages of zero width are
        // skipped.
        for (int c = 0; c < pager.getChildCount(); c++) {
            View child = pager.getChildAt(c);
            if (child.getWidth() > 0 && child.getLeft() == pager.getScrollX()) {
                return child;
            }
        }
        // Null until layout has placed the current page, which the caller's waitUntil covers.
        return null;
    }

    @Test
    public void mainHasThreeTabsThatShowTheirPagesAndBackLeaves() {
        Activity main = startMain();
        ViewGroup tabs = main.findViewById(R.id.commontablayout);
        // Exactly three tab views, labelled home, treasure box and me in that order.
        assertEquals(3, tabs.getChildCount());
        assertEquals(Arrays.asList("首页", "宝箱", "我"), texts(tabs));
        // 吉林快3 is a home grid row and marks the home tab, as 冷热分析 marks tools and 检查更新 marks mine.
        assertTrue(shown(main).contains("吉林快3"));

        tapTab(main, 1);
        waitUntil(() -> shown(main).contains("冷热分析"));
        assertFalse(shown(main).contains("吉林快3"));

        tapTab(main, 2);
        waitUntil(() -> shown(main).contains("检查更新"));
        assertFalse(shown(main).contains("冷热分析"));

        tapTab(main, 0);
        assertTrue(shown(main).contains("吉林快3"));
        assertFalse(shown(main).contains("检查更新"));

        // A held key's repeat does not leave; the first press closes every open screen.
        Activity other = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // Repeat count 1 marks an auto-repeat of a held key, which must not finish the main
        // screen.
        main.dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 1));
        assertFalse(main.isFinishing());
        // A fresh press with repeat 0 finishes the main activity, and the next assertion shows the
        // separately started about screen finishes too.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
        assertTrue(other.isFinishing());
    }

    @Test
    public void homeBannerShowsTheFiveDrawsAndRowsAndPagesOpenTheirScreens() throws Exception {
        Activity main = startMain();
        // The class reply maps each caipiaoid to its display name; banner captions and grid taps
        // are checked against it.
        JSONArray types = server("class").getJSONArray("result");
        ViewPager pager = (ViewPager) ((ViewGroup) main.findViewById(R.id.home_banner)).getChildAt(0);
        assertEquals(5, pager.getAdapter().getCount());
        // The banner's five pages, in order, show the draws of these caipiaoid values.
        String[] ids = {"12", "11", "14", "16", "17"};
        for (int i = 0; i < ids.length; i++) {
            JSONObject draw = server("query?caipiaoid=" + ids[i]).getJSONObject("result");
            String name = null;
            // Linear search over the types; if an id has no entry, name stays null and the caption
            // assertion fails.
            for (int k = 0; k < types.length(); k++) {
                if (types.getJSONObject(k).getString("caipiaoid").equals(ids[i])) {
                    name = types.getJSONObject(k).getString("name");
                }
            }
            // false turns off smooth scrolling, so the page lands at once without an animation.
            pager.setCurrentItem(i, false);
            waitUntil(() -> shownPage(pager) != null);
            View page = shownPage(pager);
            // After the caption come the issue, the date, the numbers split on spaces, then any
            // extra numbers; for example, number "01 02 03" adds three entries.
            List<String> expected = new ArrayList<>(Arrays.asList(
                    "期号:  " + draw.getString("issueno"), "开奖日期:  " + draw.getString("opendate")));
            expected.addAll(Arrays.asList(draw.getString("number").split(" ")));
            // Splitting an empty refernumber would add one empty string, so it is added only when
            // present.
            if (!draw.getString("refernumber").isEmpty()) {
                expected.addAll(Arrays.asList(draw.getString("refernumber").split(" ")));
            }
            List<String> pageTexts = texts(page);
            // The caption is compared trimmed, so spacing around it does not matter.
            assertEquals("彩票:  " + name, pageTexts.get(0).trim());
            assertEquals(expected, pageTexts.subList(1, pageTexts.size()));

            page.findViewById(R.id.allinfo).performClick();
            // getNextStartedActivity takes the intent off Robolectric's queue, so each loop pass
            // sees only the start its own tap caused.
            Intent detail = shadowOf(main).getNextStartedActivity();
            assertEquals(MyKjDetailActivity.class.getName(), detail.getComponent().getClassName());
            assertEquals(name, detail.getStringExtra("caipiaoname").trim());
            // The draw travels as a Serializable KjListMod whose issue and number must match the
            // reply.
            KjListMod mod = (KjListMod) detail.getSerializableExtra("KjListMod");
            assertEquals(draw.getString("issueno"), mod.getIssueno());
            assertEquals(draw.getString("number"), mod.getNumber());
        }

        // The last row of each grid opens that lottery's draw list.
        int[] grids = {R.id.homeks_rv, R.id.homessc_rv, R.id.homesyxw_rv};
        for (int grid : grids) {
            RecyclerView rv = main.findViewById(grid);
            // Only the last row of each grid is tapped, which checks that the position-to-type
            // mapping reaches the end of the adapter.
            int last = rv.getAdapter().getItemCount() - 1;
            tapRow(main, grid, last);
            // A row's first text is its lottery name, which must equal the caipiaoname extra.
            String rowName = texts(rv.findViewHolderForAdapterPosition(last).itemView).get(0);
            Intent list = shadowOf(main).getNextStartedActivity();
            assertEquals(MyKjListActivity.class.getName(), list.getComponent().getClassName());
            assertEquals(rowName, list.getStringExtra("caipiaoname"));
            // The caipiaoid extra is checked against the class entry with that name; a name with
            // no entry skips the id check.
            for (int k = 0; k < types.length(); k++) {
                if (types.getJSONObject(k).getString("name").equals(rowName)) {
                    assertEquals(types.getJSONObject(k).getString("caipiaoid"), list.getStringExtra("caipiaoid"));
                }
            }
        }

        // The home view built anew shows each draw and type once, and its fragment knows the screen.
        int kinds = ((RecyclerView) main.findViewById(R.id.homeks_rv)).getAdapter().getItemCount();
        // After HomeFrament's view is rebuilt, its context field must still be this activity.
        assertSame(main, recreated(main, HomeFrament.class, R.id.home_banner).context);
        ViewPager newPager = (ViewPager) ((ViewGroup) main.findViewById(R.id.home_banner)).getChildAt(0);
        // A rebuilt view must not append to earlier data: the banner keeps five pages and the 快3
        // grid keeps its earlier row count.
        assertEquals(5, newPager.getAdapter().getCount());
        assertEquals(kinds, ((RecyclerView) main.findViewById(R.id.homeks_rv)).getAdapter().getItemCount());
    }

    @Test
    public void homeGroupsTheTypesByNameIntoTheThreeGrids() throws Exception {
        Activity main = startMain();
        JSONArray types = server("class").getJSONArray("result");
        // Each grid takes the types whose name contains its word, in the class reply's order; a
        // name containing two words would be expected in both grids.
        String[] words = {"快3", "时时彩", "11选5"};
        int[] grids = {R.id.homeks_rv, R.id.homessc_rv, R.id.homesyxw_rv};
        for (int g = 0; g < grids.length; g++) {
            List<String> expected = new ArrayList<>();
            for (int k = 0; k < types.length(); k++) {
                String name = types.getJSONObject(k).getString("name");
                if (name.contains(words[g])) {
                    expected.add(name);
                }
            }
            // Makes sure the comparison is not vacuous when the reply has no type for a grid.
            assertFalse(expected.isEmpty());
            assertEquals(words[g], expected, texts(main.findViewById(grids[g])));
        }
    }

    @Test
    public void toolsRowsToastOrOpenTheirScreens() {
        Activity main = startMain();
        tapTab(main, 1);
        // Rows 0 and 1 only show a toast; rows 2 to 4 start the NBA, draw query and hot-cold
        // analysis screens.
        tapRow(main, R.id.tools_rv, 0);
        assertEquals("模块升级中，请稍后再试!", ShadowToast.getTextOfLatestToast());
        tapRow(main, R.id.tools_rv, 1);
        assertEquals("功能正在完善中，敬请期待!", ShadowToast.getTextOfLatestToast());
        // Neither toast row queues an activity start.
        assertEquals(null, shadowOf(main).getNextStartedActivity());
        Class<?>[] opened = {NbaListActivity.class, KjqueryActivity.class, LRfxActivity.class};
        for (int i = 0; i < opened.length; i++) {
            tapRow(main, R.id.tools_rv, i + 2);
            assertEquals(opened[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        // After the tools view is rebuilt it still lists five rows, not an appended second set.
        recreated(main, ToolsFrament.class, R.id.tools_rv);
        assertEquals(5, ((RecyclerView) main.findViewById(R.id.tools_rv)).getAdapter().getItemCount());
    }

    @Test
    public void mineRowsToastShowFeedbackOpenAboutAndShare() {
        Activity main = startMain();
        tapTab(main, 2);
        // The mine tab's views exist only once its fragment has inflated them.
        waitUntil(() -> main.findViewById(R.id.code_rl) != null);

        main.findViewById(R.id.code_rl).performClick();
        // Checking for updates only shows a toast saying the version is current.
        assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast());

        main.findViewById(R.id.rl_fk).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        List<String> said = texts(dialog.getWindow().getDecorView());
        assertEquals("提示", said.get(0));
        // The dialog's body text gives the feedback mail address.
        assertTrue(said.get(1).contains("feedback@mail.example"));
        // The ok button dismisses the dialog.
        dialog.findViewById(R.id.dialog_alert_ok).performClick();
        assertFalse(dialog.isShowing());

        main.findViewById(R.id.about_rl).performClick();
        Intent about = shadowOf(main).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());
        // Robolectric records the started intent without running it, so the about screen is built
        // from that intent here.
        Activity aboutScreen = Robolectric.buildActivity(AboutActivity.class, about).setup().get();
        assertEquals("关于我们", ((TextView) aboutScreen.findViewById(R.id.navbar_title)).getText().toString());
        // The head image loads asynchronously; the wait ends once the drawee hierarchy reports an
        // image.
        waitUntil(() -> aboutScreen.findViewById(R.id.head) != null
                && ((SimpleDraweeView) aboutScreen.findViewById(R.id.head)).getHierarchy().hasImage());

        main.findViewById(R.id.rl_share).performClick();
        // Sharing wraps a plain-text ACTION_SEND intent in a chooser, which carries it under
        // EXTRA_INTENT.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("时时彩计划宝典"));
    }

    @Test
    public void formatMissPadsEachPartToTwoDigits() {
        // FormatMiss turns seconds into hours:minutes:seconds, each part padded to two digits. For
        // example, 3725 is 1 h, 2 min, 5 s, giving 01:02:05. Hours above 99 keep all their digits,
        // so 360000 gives 100:00:00.
        assertEquals("00:00:00", TitleBar.FormatMiss(0));
        assertEquals("00:00:09", TitleBar.FormatMiss(9));
        assertEquals("00:00:59", TitleBar.FormatMiss(59));
        assertEquals("00:01:00", TitleBar.FormatMiss(60));
        assertEquals("00:59:59", TitleBar.FormatMiss(3599));
        assertEquals("01:00:00", TitleBar.FormatMiss(3600));
        assertEquals("01:02:05", TitleBar.FormatMiss(3725));
        assertEquals("10:10:10", TitleBar.FormatMiss(36610));
        assertEquals("100:00:00", TitleBar.FormatMiss(360000));
    }

    @Test
    public void sha1IsTheCertificatesDigestInColonSeparatedHexPairs() throws Exception {
        // The expected text is built independently: SHA-1 of the first signing certificate's
        // bytes, each byte as two uppercase hex digits, joined by colons.
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        byte[] cert = main.getPackageManager().getPackageInfo(main.getPackageName(),
                PackageManager.GET_SIGNATURES).signatures[0].toByteArray();
        StringBuilder expected = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-1").digest(cert)) {
            // %02X keeps a byte's leading zero, so 0x0A prints as 0A, not A.
            expected.append(expected.length() > 0 ? ":" : "").append(String.format("%02X", b));
        }
        String sha1 = MainActivity.sHA1(main);
        // A SHA-1 digest has 20 bytes, giving 40 hex digits plus 19 colons, 59 characters.
        assertEquals(59, sha1.length());
        assertTrue(sha1, sha1.matches("([0-9A-F]{2}:){19}[0-9A-F]{2}"));
        assertEquals(expected.toString(), sha1);

        // A certificate whose digest has bytes below 0x10 keeps their leading zeros.
        shadowOf(main.getPackageManager()).getInternalMutablePackageInfo(main.getPackageName()).signatures =
                new Signature[]{new Signature("f".getBytes(StandardCharsets.US_ASCII))};
        // This call sees the replaced signature, so sHA1 reads the package's signatures on each
        // call rather than reusing the first result.
        assertEquals("4A:0A:19:21:8E:08:2A:34:3A:1B:17:E5:33:34:09:AF:9D:98:F0:F5", MainActivity.sHA1(main));
    }
}
