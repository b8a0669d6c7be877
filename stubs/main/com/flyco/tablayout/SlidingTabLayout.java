// Stand-in for FlycoTabLayout (com.flyco.tablayout): a row of title tabs over a ViewPager of
// fragments, with a bar under the selected tab.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class SlidingTabLayout extends LinearLayout implements ViewPager.OnPageChangeListener {

    private static final int SELECTED_COLOR = 0xFFD32F2F;
    private static final int UNSELECTED_COLOR = 0xFF757575;

    private final Paint mIndicatorPaint = new Paint();
    private ViewPager mViewPager;
    private int mCurrentTab;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        // Attributes go only to LinearLayout here; the library's tl_ attributes for colours, text
        // size and indicator are not read, so the colours and the two-dp bar below are fixed.
        super(context, attrs);
        setOrientation(HORIZONTAL);
        mIndicatorPaint.setColor(SELECTED_COLOR);
    }

    /**
     * Gives the pager a new adapter over the activity's fragment manager that reads the list at
     * call time (page i is fragments.get(i), titled titles[i]), and shows one tab per title.
     */
    public void setViewPager(ViewPager vp, final String[] titles, FragmentActivity fa,
                             final ArrayList<Fragment> fragments) {
        mViewPager = vp;
        vp.setAdapter(new FragmentPagerAdapter(fa.getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        vp.removeOnPageChangeListener(this);
        vp.addOnPageChangeListener(this);
        removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            addView(createTab(i, titles[i]), new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        updateTabs(vp.getCurrentItem());
    }

    public void setCurrentTab(int currentTab) {
        if (mViewPager != null) {
            mViewPager.setCurrentItem(currentTab);
        }
        updateTabs(currentTab);
    }

    private View createTab(final int index, String title) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setCurrentTab(index);
            }
        });
        return tab;
    }

    private void updateTabs(int currentTab) {
        mCurrentTab = currentTab;
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            tab.setTextColor(i == currentTab ? SELECTED_COLOR : UNSELECTED_COLOR);
            tab.setSelected(i == currentTab);
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        View tab = getChildAt(mCurrentTab);
        if (tab != null) {
            int height = (int) (2 * getResources().getDisplayMetrics().density + 0.5f);
            canvas.drawRect(tab.getLeft(), getHeight() - height, tab.getRight(), getHeight(), mIndicatorPaint);
        }
    }

    @Override
    public void onPageSelected(int position) {
        updateTabs(position);
    }

    /**
     * Left empty, so the bar jumps to a tab only when a page is selected, whereas the library
     * moves its indicator along with the drag and scrolls its tab strip to follow.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
