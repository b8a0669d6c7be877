/*
 * Two-tab container: a ViewPager with the draw history list (QgkjFrament with type 0) and the
 * sales list (SSQxlFrament), linked to a SlidingTabLayout. The pager adapter serves the page
 * instances built in onCreateView, and the tab titles are read from mTitles by the same position.
 */
package com.seltetix.saiche.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.flyco.tablayout.SlidingTabLayout;
import com.seltetix.saiche.R;

import java.util.ArrayList;

public class SSQFragment extends Fragment {

    private ArrayList<Fragment> mFragments2 = new ArrayList<>();
    private MyPagerAdapter mAdapter;
    /**
     * Indexed by the same position as mFragments2, so both must have the same length.
     */
    private String[] mTitles = {"历史开奖", "销量统计"};
    SlidingTabLayout tabLayout_3;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.ssqframent, null);

        tabLayout_3 = v.findViewById(R.id.tl_3);
        // Type 0 picks the first lottery in QgkjFrament's URL and title branches.
        QgkjFrament fg3 = new QgkjFrament();
        Bundle bundle = new Bundle();
        bundle.putInt("type",0);
        fg3.setArguments(bundle);
        SSQxlFrament ssQxlFrament = new SSQxlFrament();
        // Cleared because onCreateView can run again for the same fragment, and appending would
        // double the pages.
        mFragments2.clear();
        mFragments2.add(fg3);
        mFragments2.add(ssQxlFrament);

        ViewPager vp = v.findViewById(R.id.vp);
        //viewpager加载adapter
        mAdapter = new MyPagerAdapter(getChildFragmentManager());
        vp.setAdapter(mAdapter);

        //tab_layout关联viewpager
        tabLayout_3.setViewPager(vp, mTitles, getActivity(), mFragments2);


        return v;
    }
    /**
     * getItem hands back the prebuilt instances. FragmentPagerAdapter calls it only when the child
     * manager holds no fragment for that position yet.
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
