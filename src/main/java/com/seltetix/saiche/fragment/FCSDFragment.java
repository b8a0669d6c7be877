/*
 * Hosts two pages in a ViewPager: a QgkjFrament given "type" 1, and an FCSDxlFrament. Both the
 * pager adapter and SlidingTabLayout read mFragments2 and mTitles by index, so their orders must
 * match.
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

public class FCSDFragment extends Fragment {
  private ArrayList<Fragment> mFragments2 = new ArrayList<>();
  private String[] mTitles = {"历史开奖", "销量统计"};
  private MyPagerAdapter mAdapter;
  SlidingTabLayout tabLayout_3;


  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View v = inflater.inflate(R.layout.fcsdframent, null);
    tabLayout_3 = v.findViewById(R.id.tl_33);
    QgkjFrament fg3 = new QgkjFrament();
    Bundle bundle1 = new Bundle();
    bundle1.putInt("type", 1);
    fg3.setArguments(bundle1);

    FCSDxlFrament ssQxlQueryFrament = new FCSDxlFrament();
    // Cleared first because onCreateView runs again when the view is recreated, which would
    // otherwise add duplicate pages.
    mFragments2.clear();
    mFragments2.add(fg3);
    mFragments2.add(ssQxlQueryFrament);
    ViewPager vp = v.findViewById(R.id.vp3);
    // The child fragment manager keeps the pages nested in this fragment's lifecycle.
    mAdapter = new MyPagerAdapter(getChildFragmentManager());
    vp.setAdapter(mAdapter);
    tabLayout_3.setViewPager(vp, mTitles, getActivity(), mFragments2);
    return v;
  }

  /**
   * Serves pages from mFragments2. getPageTitle reads mTitles, so any page past the two titles
   * would throw.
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
