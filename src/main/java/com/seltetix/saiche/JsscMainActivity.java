/*
 * Shows a two-page screen on top of the BaseLoading loading flow. initView installs the shared
 * container layout and enters the loading state, load only creates the HttpTask and reports
 * success, and createLoadedView inflates the pager content. The pages are a SchomeFragment and a
 * BFragment held in mFragments2 and titled by mTitles. The inner MyPagerAdapter serves them to the
 * ViewPager, and the SlidingTabLayout is bound to that same pager.
 */
package com.seltetix.saiche;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import com.flyco.tablayout.SlidingTabLayout;
import com.seltetix.saiche.http.HttpCallBack;
import com.seltetix.saiche.http.HttpTask;
import com.seltetix.saiche.jssc.BFragment;
import com.seltetix.saiche.jssc.SchomeFragment;
import com.seltetix.saiche.mybase.BaseLoading;
import com.seltetix.saiche.mybase.LoadingPage;
import com.seltetix.saiche.utils.MyAppUtils;
import com.seltetix.saiche.utils.ToastHelper;
import com.seltetix.saiche.utils.UIUtils;

import java.util.ArrayList;

import org.json.JSONObject;

public class JsscMainActivity extends BaseLoading implements HttpCallBack {

    HttpTask httpTask;
    SlidingTabLayout tabLayout_3;

    @Override
    public void initView() {
        view = LayoutInflater.from(context).inflate(R.layout.home_notitle_pager,
                null);
        setContentView(view);
        initTitle();
        loadingState();
    }

    @Override
    public LoadingPage.LoadResult load() {
        // No request is sent here: the task is only created with this activity as both its context
        // and its callback, and SUCCEED is returned at once.
        httpTask = new HttpTask(this, this);
        return LoadingPage.LoadResult.SUCCEED;
    }

    @Override
    public View createLoadedView() {
        View mView = UIUtils.inflate(R.layout.jsscmain);
        tabLayout_3 = mView.findViewById(R.id.tl_3);
        SchomeFragment fg1 = new SchomeFragment();
        BFragment bFragment = new BFragment();
        mFragments2.add(fg1);
        mFragments2.add(bFragment);
        ViewPager vp = mView.findViewById(R.id.vp);
        mAdapter = new MyPagerAdapter(getSupportFragmentManager());
        vp.setAdapter(mAdapter);
        // Ties the tabs to vp, passing the same titles and fragment list that the adapter uses.
        tabLayout_3.setViewPager(vp, mTitles, this, mFragments2);
        return mView;
    }

    private void setOnClick() {
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event (repeat count 0) exits through MyAppUtils and is consumed;
        // repeats from a held key fall through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            MyAppUtils.activityExit(this);
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void errorCallback(int flag, String taskKey, String o) {
        ToastHelper.showToast(this, o);
    }

    @Override
    public void successCallback(int flag, String taskKey, JSONObject o) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStart() {
        // Runs the base init() on every start, including returns from the background, before the
        // framework's onStart.
        init();
        super.onStart();
    }

    private ArrayList<Fragment> mFragments2 = new ArrayList<>();
    private String[] mTitles = {"门户首页","赛车资讯"};
    private MyPagerAdapter mAdapter;

    /**
     * The page count comes from mFragments2 while titles come from mTitles, so both must keep the
     * same length (two) or getPageTitle indexes past the array.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments2.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments2.get(position);
        }
    }

}
