/*
 * Shows three tabs in a ViewPager under a SlidingTabLayout, one per title. Each tab is a
 * QgkjFrament whose "type" argument is its tab index, from 0 to 2. The pager adapter and the tab
 * strip share the fragment list and titles, so tab i always matches page i.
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
import com.flyco.tablayout.listener.CustomTabEntity;
import com.seltetix.saiche.R;

import java.util.ArrayList;

public class QgFragment extends Fragment {
    SlidingTabLayout tabLayout_3;
    private ArrayList<Fragment> mFragments2 = new ArrayList<>();
    private String[] mTitles = {"双色球", "福彩3D", "七乐彩" };
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private MyPagerAdapter mAdapter;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.qgframent, null);


        tabLayout_3 = v.findViewById(R.id.tl_3);
        // Clears the list first, because the field survives view recreation and would otherwise
        // collect duplicate pages.
        mFragments2.clear();
        for (int i = 0 ; i < mTitles.length ; i++){
            QgkjFrament fg3 = new QgkjFrament();
            Bundle bundle1 = new Bundle();
            // type equals the tab index: 0 for the first title, 1 for the second, 2 for the third.
            bundle1.putInt("type",i);
            fg3.setArguments(bundle1);

            mFragments2.add(fg3);
        }
        ViewPager vp = v.findViewById(R.id.vp);
        mAdapter = new MyPagerAdapter(getChildFragmentManager());
        vp.setAdapter(mAdapter);
        // Binds the strip with the same titles and fragments the adapter serves, keeping indexes
        // aligned.
        tabLayout_3.setViewPager(vp, mTitles, getActivity(), mFragments2);
        return v;
    }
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
            // mTitles and mFragments2 both have three entries, so every position is in range.
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments2.get(position);
        }

    }
}
