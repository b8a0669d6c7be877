/*
 * Pull-to-refresh list filled from one fixed request URL whose query string carries every
 * parameter. onCreateView sets up the header and adapter, then posts an automatic refresh.
 * onRefreshBegin resets pageIndex and calls getData. HttpTask answers through successCallback or
 * errorCallback, and each of them ends the refresh. Rows parsed from "dataList" go into
 * ssQxlModArrayList, the same list the adapter holds.
 */
package com.seltetix.saiche.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.seltetix.saiche.R;
import com.seltetix.saiche.adapter.FCSDxlAdapter;
import com.seltetix.saiche.http.HttpCallBack;
import com.seltetix.saiche.http.HttpTask;
import com.seltetix.saiche.model.SSQxlMod;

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
public class FCSDxlFrament extends Fragment implements HttpCallBack {
  private PtrFrameLayout ptr_header;
  private TextView tvTitle;
  private RecyclerView mRv_container;
  private FCSDxlAdapter ssQxlAdapter;
  /**
   * pageIndex is only ever 1 in this class, so each successful response replaces the whole list.
   */
  int pageIndex = 1;

  HttpTask ht;
  Gson mGson;
  /**
   * Shared with FCSDxlAdapter and refilled in place by successCallback.
   */
  private ArrayList<SSQxlMod> ssQxlModArrayList = new ArrayList<>();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View v = inflater.inflate(R.layout.ssqxlframent, null);
    mGson = new Gson();
    ht = new HttpTask(getActivity(), this);
    mRv_container = v.findViewById(R.id.rv_container);
    ptr_header = v.findViewById(R.id.ptr_header);
    // The refresh handler is set before the posted autoRefresh runs, so the first refresh reaches
    // getData.
    initPtrHeader();
    initAdapter();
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
    // Built on the same list instance that successCallback fills.
    ssQxlAdapter = new FCSDxlAdapter(getActivity(), R.layout.item_fcsdxl_list, ssQxlModArrayList);

    // Shown in place of rows while the list is empty, for example after a response that fails to
    // parse.
    View emptyView = getActivity().getLayoutInflater().inflate(R.layout.empty_view,
            (ViewGroup) mRv_container.getParent(), false);
    ssQxlAdapter.setEmptyView(emptyView);

    mRv_container.setAdapter(ssQxlAdapter);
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
            pageIndex = 1;
            getData();
          }
        }, 0);
      }

      @Override
      public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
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
    // Colors come from the color_black array resource and are handed to the header's progress
    // indicator.
    int[] colors = context.getResources().getIntArray(R.array.color_black);
    header.setColorSchemeColors(colors);
    header.setLayoutParams(new PtrFrameLayout.LayoutParams(PtrFrameLayout.LayoutParams.MATCH_PARENT, PtrFrameLayout.LayoutParams.WRAP_CONTENT));
    header.setPadding(0, dip2px(context, 15),
            0, dip2px(context, 15));
    commentPtrFrame.setLoadingMinTime(1000);
    commentPtrFrame.setDurationToCloseHeader(500);
    commentPtrFrame.setPinContent(true);
    commentPtrFrame.setHeaderView(header);
    commentPtrFrame.addPtrUIHandler(header);
  }

  /**
   * For example, 15 dp at density 2.0 gives (int)(30 + 0.5) = 30 pixels.
   */
  public int dip2px(Context context, float dpValue) {
    float scale = context.getResources().getDisplayMetrics().density;
    return (int) (dpValue * scale + 0.5f);
  }

  private void getData() {
    // The map stays empty because urls already holds every query parameter, including a fixed
    // issue parameter, so each refresh requests the same data.
    HashMap<String, String> hm = new HashMap<>();
    String urls = "http://m.zhcw.com/clienth5.do?lottery=FC_3D&kjissue=2018081&transactionType=300302&src=0000100001%7C6000003060";
    ht.getrequest(urls, hm, getActivity(), false);
  }

  @Override
  public void successCallback(int flag, String taskKey, JSONObject result) throws JSONException {
    Log.e("GETNEWS", result.toString());
    // a refresh from the first page replaces the old entries
    if (pageIndex == 1) {
      ssQxlModArrayList.clear();
    }
    try {
      // The value is read only as a check. If "kjIssue" is absent, the JSONException skips the
      // dataList parsing and leaves the cleared list empty.
      result.getString("kjIssue");
      JSONArray jsonArray = result.getJSONArray("dataList");
      for (int i = 0; i < jsonArray.length(); i++) {
        SSQxlMod ssQxlMod = mGson.fromJson(jsonArray.get(i).toString(), SSQxlMod.class);
        ssQxlModArrayList.add(ssQxlMod);
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
    // Called even after a parse failure, so the adapter redraws with whatever rows were added.
    ssQxlAdapter.setNewData(ssQxlModArrayList);
    if (ptr_header != null) {
      ptr_header.refreshComplete();
    }
  }

  @Override
  public void errorCallback(int flag, String taskKey, String arg) {
    // A failure keeps the previous rows and only stops the animation.
    if (ptr_header != null) {
      ptr_header.refreshComplete();
    }
  }
}
