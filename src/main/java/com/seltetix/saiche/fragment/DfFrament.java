/*
 * Shows thirteen fixed region labels, and tapping one opens DfCpListActivity with that region's
 * name and id. mTitles and mids are parallel arrays. Each label's listener passes a hard-coded
 * index into both arrays, so the views, listeners and arrays must stay aligned in order and
 * length.
 */
package com.seltetix.saiche.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.seltetix.saiche.R;
import com.seltetix.saiche.at.DfCpListActivity;

@SuppressLint("ValidFragment")
public class DfFrament extends Fragment {
  /**
   * Index mapping runs from t_01 as 0 to t_013 as 12. The order of these declarations does not
   * affect it.
   */
  TextView t_02, t_01, t_03, t_04, t_05, t_06, t_07, t_08, t_09, t_010, t_011, t_012, t_013;
  /**
   * Sent as the "czname" extra. Entry i must describe the same region as mids[i].
   */
  private String[] mTitles = {"内蒙古", "辽宁", "吉林",
          "黑龙江", "新疆", "华东六省", "上海", "江苏", "浙江", "安徽", "福建", "广东", "重庆"};
  /**
   * Sent as the "czid" extra as a string. For example, index 5 pairs "华东六省" with "100".
   */
  private String[] mids = {"5", "6", "7", "8", "32", "100", "9", "10", "11", "12", "13", "19", "23"};


  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // With a null parent, the root view does not get layout params from the container.
    View v = inflater.inflate(R.layout.dfframent, null);
    t_02 = v.findViewById(R.id.t_02);
    t_01 = v.findViewById(R.id.t_01);
    t_03 = v.findViewById(R.id.t_03);
    t_04 = v.findViewById(R.id.t_04);
    t_05 = v.findViewById(R.id.t_05);
    t_06 = v.findViewById(R.id.t_06);
    t_07 = v.findViewById(R.id.t_07);
    t_08 = v.findViewById(R.id.t_08);
    t_09 = v.findViewById(R.id.t_09);
    t_010 = v.findViewById(R.id.t_010);
    t_011 = v.findViewById(R.id.t_011);
    t_012 = v.findViewById(R.id.t_012);
    t_013 = v.findViewById(R.id.t_013);
    // Listeners are wired only after every field is found, because setOnClick dereferences all
    // thirteen views.
    setOnClick();

    return v;
  }

  /**
   * Adding a region needs a new view, a listener with the next index, and an entry in both arrays.
   */
  private void setOnClick() {
    t_01.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        jump(0);
      }
    });
    t_02.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        jump(1);
      }
    });
    t_03.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        jump(2);
      }
    });
    t_04.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        jump(3);
      }
    });
    t_05.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        jump(4);
      }
    });
    t_06.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        jump(5);
      }
    });
    t_07.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        jump(6);
      }
    });
    t_08.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        jump(7);
      }
    });
    t_09.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        jump(8);
      }
    });
    t_010.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        jump(9);
      }
    });
    t_011.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        jump(10);
      }
    });
    t_012.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        jump(11);
      }
    });
    t_013.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        jump(12);
      }
    });
  }

  /**
   * i must be between 0 and 12, or the array lookup throws ArrayIndexOutOfBoundsException. For
   * example, jump(6) sends czname "上海" and czid "9".
   */
  private void jump(int i) {
    Intent intent = new Intent();
    intent.setClass(getActivity(), DfCpListActivity.class);
    intent.putExtra("czname", mTitles[i]);
    intent.putExtra("czid", mids[i]);
    startActivity(intent);
  }
}
