/*
 * Shows two tabbed pages in a ViewPager under a SlidingTabLayout. The first page is a QgkjFrament
 * given type 2, and the second is a QLCxlFrament. The pager adapter and the tab strip both read
 * the same fragment list and title array, so tab i always shows page i.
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

public class QLCFragment extends Fragment {
    SlidingTabLayout tabLayout_3;
    private ArrayList<Fragment> mFragments2 = new ArrayList<>();
    private String[] mTitles = {"历史开奖", "销量统计" };
    private MyPagerAdapter mAdapter;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.qlcframent, null);


        tabLayout_3 = v.findViewById(R.id.tl_32);
            QgkjFrament fg3 = new QgkjFrament();
            Bundle bundle1 = new Bundle();
            // The same type value QgFragment gives the third of its tabs.
            bundle1.putInt("type",2);
            fg3.setArguments(bundle1);

            QLCxlFrament ssQxlQueryFrament= new QLCxlFrament();

            // The list is a field that outlives the view, so clearing it stops the list from
            // growing when onCreateView runs again.
            mFragments2.clear();
            mFragments2.add(fg3);
            mFragments2.add(ssQxlQueryFrament);
        ViewPager vp = v.findViewById(R.id.vp2);
        mAdapter = new MyPagerAdapter(getChildFragmentManager());
        vp.setAdapter(mAdapter);
        // The tab strip is bound with the same titles and fragment list the adapter serves,
        // keeping tab and page indexes in step.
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
            // mTitles and mFragments2 both hold two entries, so every position the pager asks for
            // is in range.
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments2.get(position);
        }

    }


}
