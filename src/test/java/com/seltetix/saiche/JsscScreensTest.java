/*
 * Checks JsscMainActivity with its two tabs, the picture list of RecycleviewActivity for each of
 * three type extras, and the article screen NewsDitelsActivity. startJssc builds the main screen
 * and waits until both its news list and picture grid have child rows. tapItem and shownPage read
 * the AdapterView and ViewPager as a user sees them. Taps are checked through the next started
 * intent and its extras, and the article screen is then built from that very intent.
 */
package com.seltetix.saiche;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.seltetix.saiche.jssc.NewsDitelsActivity;
import com.seltetix.saiche.jssc.PreviewPictureActivity;
import com.seltetix.saiche.jssc.RecycleviewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

/** The racing-news start: its two tabs, the picture lists and the news list. */
public class JsscScreensTest extends AppTestBase {

    /**
     * Returns only after the news list and the picture grid both have laid-out children, so tests
     * can tap them at once.
     */
    private static Activity startJssc() {
        Activity jssc = Robolectric.buildActivity(JsscMainActivity.class).setup().get();
        waitUntil(() -> jssc.findViewById(R.id.lv_zixun) != null
                && ((ViewGroup) jssc.findViewById(R.id.lv_zixun)).getChildCount() > 0
                && ((ViewGroup) jssc.findViewById(R.id.home_gridview)).getChildCount() > 0);
        return jssc;
    }

    /** The pager's current page: the one laid out at its place (the page turn's scroll is animated). */
    private static View shownPage(ViewPager pager) {
        for (int c = 0; c < pager.getChildCount(); c++) {
            View child = pager.getChildAt(c);
            // Pages sit side by side at multiples of the pager width, so the shown one has a width
            // and starts at current item times width, e.g. left 1080 for item 1 in a 1080 px
            // pager.
            if (child.getWidth() > 0 && child.getLeft() == pager.getCurrentItem() * pager.getWidth()) {
                return child;
            }
        }
        return null;
    }

    /** Taps the item of a list or grid, as a tap on its row does. */
    private static void tapItem(Activity activity, int listId, int position) {
        AdapterView<?> list = activity.findViewById(listId);
        // getChildAt counts from the first visible row, so the position is shifted by it;
        // performItemClick returns true only when a listener handled the tap.
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        assertTrue(list.performItemClick(row, position, list.getItemIdAtPosition(position)));
    }

    @Test
    public void twoTabsTilesOpenTheirListsAndGridItemsTheirPictures() {
        Activity jssc = startJssc();
        ViewGroup tabs = jssc.findViewById(R.id.tl_3);
        ViewPager pager = jssc.findViewById(R.id.vp);
        // The tab labels in order.
        assertEquals(Arrays.asList("门户首页", "赛车资讯"), texts(tabs));
        waitUntil(() -> shownPage(pager) != null);
        assertTrue(texts(shownPage(pager)).contains("国际赛车"));

        // Selecting the second tab must show the news page and mark that tab selected; going back
        // shows the first page again.
        tabs.getChildAt(1).performClick();
        waitUntil(() -> shownPage(pager) != null && texts(shownPage(pager)).contains("专访国足于大宝：红粉笔，这是我2018最有意义的一次旅程"));
        assertTrue(tabs.getChildAt(1).isSelected());
        tabs.getChildAt(0).performClick();
        waitUntil(() -> shownPage(pager) != null && texts(shownPage(pager)).contains("国际赛车"));

        // The three tiles open the list screen with type 1, 2 and 3, in tile order.
        int[] tiles = {R.id.rl_home_one, R.id.rl_home_two, R.id.rl_home_three};
        for (int i = 0; i < tiles.length; i++) {
            jssc.findViewById(tiles[i]).performClick();
            Intent list = shadowOf(jssc).getNextStartedActivity();
            assertEquals(RecycleviewActivity.class.getName(), list.getComponent().getClassName());
            assertEquals(String.valueOf(i + 1), list.getStringExtra("type"));
        }

        AdapterView<?> grid = jssc.findViewById(R.id.home_gridview);
        // The grid holds twelve items; item 3 shows a single title and opens the preview with its
        // one image URL followed by a semicolon.
        assertEquals(12, grid.getCount());
        assertEquals(Arrays.asList("博塔斯领跑阿塞拜疆，小维斯塔潘又撞了"), texts(grid.getChildAt(3)));
        tapItem(jssc, R.id.home_gridview, 3);
        Intent preview = shadowOf(jssc).getNextStartedActivity();
        assertEquals(PreviewPictureActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals("https://c2.hoopchina.com.cn/uploads/star/event/images/180427/"
                + "8fe6360a70e67c3256d21ab27c21f86cfe34d3fa.jpg;", preview.getStringExtra("imageUrls"));

        // The first page's view built anew shows its twelve items and five pictures once.
        recreateView(((FragmentActivity) jssc).getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp + ":0"));
        // The grid is looked up again because the rebuilt view holds a new one; a count of twelve
        // shows the rebuild did not add its items again.
        AdapterView<?> newGrid = jssc.findViewById(R.id.home_gridview);
        assertEquals(12, newGrid.getCount());
        assertTrue(texts(jssc.getWindow().getDecorView()).contains("1/5"));
    }

    @Test
    public void picturesListsFollowTheirTypeAndOpenThePreview() {
        // Each entry: type extra, expected title, item count and the first item's text.
        String[][] types = {
                {"1", "国际赛车", "13", "奥迪R8 LMS杯赛的新起点"},
                {"2", "国内赛车", "15", "中国首届无人驾驶赛车大奖赛"},
                {"3", "特別推荐", "20", "奥迪A6"}};
        Activity shown = null;
        for (String[] type : types) {
            Intent intent = new Intent().putExtra("type", type[0]);
            Activity screen = Robolectric.buildActivity(RecycleviewActivity.class, intent).setup().get();
            RecyclerView rv = screen.findViewById(R.id.recycler);
            // Waiting for the first holder means the list has been bound and laid out.
            waitUntil(() -> rv.findViewHolderForAdapterPosition(0) != null);
            assertEquals(type[1], ((TextView) screen.findViewById(R.id.navbar_title)).getText().toString());
            assertEquals(Integer.parseInt(type[2]), rv.getAdapter().getItemCount());
            assertEquals(type[3], texts(rv.findViewHolderForAdapterPosition(0).itemView).get(0));
            // Keeps the type 2 screen for the tap check below.
            shown = type[0].equals("2") ? screen : shown;
        }

        RecyclerView rv = shown.findViewById(R.id.recycler);
        // Row 1 of type 2 shows one text, and tapping it opens the preview with that picture's URL
        // and a trailing semicolon.
        View row = rv.findViewHolderForAdapterPosition(1).itemView;
        assertEquals(Arrays.asList("飘移比赛"), texts(row));
        row.performClick();
        Intent preview = shadowOf(shown).getNextStartedActivity();
        assertEquals(PreviewPictureActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals("https://c1.hoopchina.com.cn/uploads/images/20170921/12/2a4c34b16a1ca1dd218b9e936ecbc7c6.jpg;",
                preview.getStringExtra("imageUrls"));
    }

    @Test
    public void newsListHasTwelveArticlesAndATapShowsThatArticle() {
        Activity jssc = startJssc();
        AdapterView<?> news = jssc.findViewById(R.id.lv_zixun);
        // The first article row shows its title, then its time.
        assertEquals(12, news.getCount());
        assertEquals(Arrays.asList("专访国足于大宝：红粉笔，这是我2018最有意义的一次旅程", "2018-05-23 16:59:00"),
                texts(news.getChildAt(0)));

        // The third article's tap starts the article screen, which, built from that same intent,
        // shows the article's title, time and the DITELS3 text.
        tapItem(jssc, R.id.lv_zixun, 2);
        Intent intent = shadowOf(jssc).getNextStartedActivity();
        assertEquals(NewsDitelsActivity.class.getName(), intent.getComponent().getClassName());
        Activity article = Robolectric.buildActivity(NewsDitelsActivity.class, intent).setup().get();
        assertEquals("资讯详情", ((TextView) article.findViewById(R.id.navbar_title)).getText().toString());
        assertEquals("本田NSX GT3首秀斯帕24小时", ((TextView) article.findViewById(R.id.tv_ditels_title)).getText().toString());
        assertEquals("2018-05-21 21:16:56", ((TextView) article.findViewById(R.id.tv_ditels_time)).getText().toString());
        assertEquals(article.getString(R.string.DITELS3),
                ((TextView) article.findViewById(R.id.tv_ditels_content)).getText().toString());
    }
}
