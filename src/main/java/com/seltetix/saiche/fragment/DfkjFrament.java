/*
 * Pull-to-refresh list of entries for one region, whose id comes from the "type" argument.
 * onCreateView sets up the header and adapter, then posts an automatic refresh. onRefreshBegin
 * resets pageIndex and calls getData, which sends a GET through HttpTask. HttpTask answers through
 * successCallback, which parses "dataList" into QgkjMod entries in qgkjModArrayList, or through
 * errorCallback, and both end the refresh animation. Tapping an entry opens DfCpKjListActivity
 * with that entry's name and id.
 */
package com.seltetix.saiche.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.seltetix.saiche.R;
import com.seltetix.saiche.adapter.DfcpAdapter;
import com.seltetix.saiche.at.DfCpKjListActivity;
import com.seltetix.saiche.http.HttpCallBack;
import com.seltetix.saiche.http.HttpTask;
import com.seltetix.saiche.model.QgkjMod;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.header.MaterialHeader;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("ValidFragment")
public class DfkjFrament extends Fragment implements HttpCallBack {
  private PtrFrameLayout ptr_header;
  private RecyclerView mRv_container;
  private DfcpAdapter dfcpAdapter;
  /**
   * pageIndex is only ever set to 1 in this class, so every successful response clears the list
   * before refilling it.
   */
  int pageIndex = 1;
  /**
   * Sent as "dqId". It is null if the arguments lack a "type" string.
   */
  String czid;

  HttpTask ht;
  Gson mGson;
  /**
   * The adapter holds this same list. successCallback refills it in place, and item clicks read
   * from it by position.
   */
  private ArrayList<QgkjMod> qgkjModArrayList = new ArrayList<>();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View v = inflater.inflate(R.layout.dfkjframent, null);
    mGson = new Gson();
    ht = new HttpTask(getActivity(), this);
    // Arguments must be set before the fragment is shown, otherwise getArguments() returns null
    // and this line throws NullPointerException.
    czid = getArguments().getString("type");
    mRv_container = v.findViewById(R.id.rv_container);
    ptr_header = v.findViewById(R.id.ptr_header);
    initPtrHeader();
    initAdapter();
    // Posting defers the auto refresh to a later message-loop pass, after the view is returned and
    // attached. It then runs onRefreshBegin.
    ptr_header.postDelayed(new Runnable() {
      @Override
      public void run() {
        ptr_header.autoRefresh(true);
      }
    }, 0);

    return v;
  }

  /**
   * 列表的适配器
   */
  private void initAdapter() {
    mRv_container.setHasFixedSize(false);
    LinearLayoutManager lm = new LinearLayoutManager(getActivity());
    mRv_container.setLayoutManager(lm);
    dfcpAdapter = new DfcpAdapter(getActivity(), R.layout.item_dfcp_list, qgkjModArrayList);
    dfcpAdapter.openLoadAnimation();
    mRv_container.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity())
            .colorResId(R.color.topic_back_gray)
            .sizeResId(R.dimen.dp_5)
            .build());

    // Inflated against the list's parent without attaching, so it gets matching layout params. The
    // adapter shows it only while the list is empty.
    View emptyView = getActivity().getLayoutInflater().inflate(R.layout.empty_view,
            (ViewGroup) mRv_container.getParent(), false);
    dfcpAdapter.setEmptyView(emptyView);

    mRv_container.setAdapter(dfcpAdapter);
    dfcpAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), DfCpKjListActivity.class);
        // position indexes qgkjModArrayList, the same list the adapter was built on.
        intent.putExtra("czname", qgkjModArrayList.get(position).getCzname());
        intent.putExtra("czid", qgkjModArrayList.get(position).getCzId());
        startActivity(intent);
      }
    });
  }


  /**
   * 顶部的下拉加载 开始
   */
  private void initPtrHeader() {
    initFrameHeader(ptr_header, getActivity());
    ptr_header.setPtrHandler(new PtrHandler() {
      @Override
      public void onRefreshBegin(PtrFrameLayout frame) {
        ptr_header.postDelayed(new Runnable() {

          @Override
          public void run() {
            // Reset before each fetch so that successCallback treats the response as a fresh first
            // page.
            pageIndex = 1;
            getData();
          }
        }, 0);
      }

      @Override
      public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // A pull starts a refresh only when the list is already scrolled to its top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
      }
    });

  }


  /**
   * 顶部的下拉加载 样式
   */
  public void initFrameHeader(PtrFrameLayout commentPtrFrame, Context context) {
    // header
    final MaterialHeader header = new MaterialHeader(context);
    int[] colors = context.getResources().getIntArray(R.array.color_black);
    header.setColorSchemeColors(colors);
    header.setLayoutParams(new PtrFrameLayout.LayoutParams(PtrFrameLayout.LayoutParams.MATCH_PARENT, PtrFrameLayout.LayoutParams.WRAP_CONTENT));
    header.setPadding(0, dip2px(context, 15),
            0, dip2px(context, 15));
    // The header stays at least 1000 ms and takes 500 ms to close. With pinned content, the list
    // stays still while the header is pulled.
    commentPtrFrame.setLoadingMinTime(1000);
    commentPtrFrame.setDurationToCloseHeader(500);
    commentPtrFrame.setPinContent(true);
    commentPtrFrame.setHeaderView(header);
    commentPtrFrame.addPtrUIHandler(header);
  }

  /**
   * Converts dp to whole pixels, rounding to the nearest value. For example, 15 dp at density 1.5
   * gives (int)(22.5 + 0.5) = 23.
   */
  public int dip2px(Context context, float dpValue) {
    float scale = context.getResources().getDisplayMetrics().density;
    return (int) (dpValue * scale + 0.5f);
  }

  private void getData() {
    HashMap<String, String> hm = new HashMap<>();
    hm.put("transactionType", "300305");
    hm.put("src", "0000100001%7C6000003060");
    hm.put("dqId", czid);
    // The flag false is passed through to HttpTask. The reply arrives in successCallback or
    // errorCallback.
    ht.getrequest("http://m.zhcw.com/clienth5.do", hm, getActivity(), false);

  }

  @Override
  public void successCallback(int flag, String taskKey, JSONObject result) throws JSONException {
    Log.e("GETNEWS", result.toString());
    // a refresh from the first page replaces the old entries
    if (pageIndex == 1) {
      qgkjModArrayList.clear();
    }
    // A missing "dataList" or a bad row is caught here. Rows added before the failure stay, and an
    // empty list shows the empty view.
    try {
      JSONArray jsonArray = result.getJSONArray("dataList");
      for (int i = 0; i < jsonArray.length(); i++) {
        QgkjMod qgkjMod = mGson.fromJson(jsonArray.get(i).toString(), QgkjMod.class);
        qgkjModArrayList.add(qgkjMod);
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }

    Log.e("dasdas", "csd" + qgkjModArrayList.size());
    // Hands the same list instance back so the adapter redraws.
    dfcpAdapter.setNewData(qgkjModArrayList);
    if (ptr_header != null) {
      ptr_header.refreshComplete();
    }
  }

  @Override
  public void errorCallback(int flag, String taskKey, String arg) {
    // A failure leaves the previous entries on screen and only stops the animation.
    if (ptr_header != null) {
      ptr_header.refreshComplete();
    }
  }
}
