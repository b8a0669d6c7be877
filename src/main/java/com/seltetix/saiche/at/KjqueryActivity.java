/*
 * Hosts two tab pages, a detail query and a history query, under the title 开奖查询. createLoadedView
 * creates both fragments and hands them, with mTitles, to the SlidingTabLayout bound to the
 * ViewPager. MyPagerAdapter serves pages from the same mFragments list. load only creates an
 * HttpTask and reports success, and errorCallback shows a retry toast.
 */
package com.seltetix.saiche.at;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import com.flyco.tablayout.SlidingTabLayout;
import com.seltetix.saiche.R;
import com.seltetix.saiche.fragment.KjDetailQueryFrament;
import com.seltetix.saiche.fragment.KjHistoryQueryFrament;
import com.seltetix.saiche.http.HttpCallBack;
import com.seltetix.saiche.http.HttpTask;
import com.seltetix.saiche.mybase.BaseLoading;
import com.seltetix.saiche.mybase.LoadingPage;
import com.seltetix.saiche.mybase.TitleBar;
import com.seltetix.saiche.utils.ToastHelper;
import com.seltetix.saiche.utils.UIUtils;
import com.seltetix.saiche.utils.ViewUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class KjqueryActivity extends BaseLoading implements HttpCallBack {
    private HttpTask mHttpTask;
    JSONObject job;
    SlidingTabLayout tabLayout_1;
    /**
     * Filled in createLoadedView and read by MyPagerAdapter at call time. Each position here must
     * match the same position in mTitles.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<Fragment>();
    private MyPagerAdapter mAdapter;

    /**
     * Two titles for the two fragments. getPageTitle indexes this array by page position, so a
     * third fragment without a third title would throw ArrayIndexOutOfBoundsException.
     */
    private final String[] mTitles = {
            "详情查询", "历史查询"
    };


    @Override
    public void initView() {
        view = LayoutInflater.from(context).inflate(R.layout.home_pager, null);
        setContentView(view);
        initTitle();
        titleBar = new TitleBar(context);
        titleBar.setTitle("开奖查询");
        loadingState();
    }

    @Override
    public View createLoadedView() {
        View mView = UIUtils.inflate(R.layout.activity_jqcx);
        tabLayout_1 = ViewUtils.findViewById(mView, R.id.tl_1);
        final ViewPager vp = ViewUtils.findViewById(mView, R.id.vp);
        // The adapter is attached before the fragments are added. It reads mFragments only when
        // asked, through getCount and getItem.
        mAdapter =new  MyPagerAdapter(getSupportFragmentManager());
        vp.setAdapter(mAdapter);
        KjDetailQueryFrament kjDetailQueryFrament = new KjDetailQueryFrament();
        KjHistoryQueryFrament kjHistoryQueryFrament = new KjHistoryQueryFrament();
        mFragments.add(kjDetailQueryFrament);
        mFragments.add(kjHistoryQueryFrament);
        // Tab order follows the order the fragments were added: detail first, history second.
        tabLayout_1.setViewPager(vp, mTitles, this, mFragments);
        // The screen opens on the first tab, the detail query.
        tabLayout_1.setCurrentTab(0);

        return mView;
    }

    @Override
    public LoadingPage.LoadResult load() {
        // Creates the HttpTask with this activity as the callback and returns SUCCEED at once,
        // without waiting on any request.
        mHttpTask = new HttpTask(this, this);
        return LoadingPage.LoadResult.SUCCEED;
    }

    @Override
    public void successCallback(int flag, String taskKey, JSONObject result) throws JSONException {

    }

    @Override
    public void errorCallback(int flag, String taskKey, String arg) {
        ToastHelper.showToast(KjqueryActivity.this, "数据加载出错请重试!");
    }

    /**
     * Serves pages straight from mFragments, so the adapter keeps no list of its own. Page count
     * follows mFragments, and titles follow mTitles.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }
        @Override
        public int getCount() {
            return mFragments.size();
        }
        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

    }

}
