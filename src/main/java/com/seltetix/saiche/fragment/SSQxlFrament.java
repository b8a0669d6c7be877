/*
 * Shows sales figures as a pull-to-refresh list, following the same refresh flow as the draw
 * history fragment: header and adapter setup, then a posted autoRefresh, then getData through
 * HttpTask. successCallback requires a "kjIssue" value and a "dataList" array, maps each element
 * to SSQxlMod, refills the shared list and passes it to the adapter. Both callbacks close the
 * refresh header, and rows have no click handling.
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
import com.seltetix.saiche.adapter.SSQxlAdapter;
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
public class SSQxlFrament extends Fragment implements HttpCallBack {

    private RecyclerView mRv_container;
    HttpTask ht;
    /**
     * Set back to 1 on every refresh; the request below does not use it.
     */
    int pageIndex = 1;
    Gson mGson;
    private SSQxlAdapter ssQxlAdapter;
    private TextView tvTitle;   //标题

    private PtrFrameLayout ptr_header;              //刷新头部
    /**
     * Shared with ssQxlAdapter, which was built on this list.
     */
    private ArrayList<SSQxlMod> ssQxlModArrayList = new ArrayList<>();       //数据集合

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.ssqxlframent, null);
        mGson = new Gson();
        ht = new HttpTask(getActivity(), this);

        mRv_container = v.findViewById(R.id.rv_container);
        ptr_header = v.findViewById(R.id.ptr_header);
        initPtrHeader();
        initAdapter();
        // Deferred so the refresh starts after onCreateView returns and the handler and adapter
        // above are in place.
        ptr_header.postDelayed(new Runnable() {
            @Override
            public void run() {
                ptr_header.autoRefresh(true);
            }
        }, 0);

        return v;
    }

    private void initAdapter() {
        mRv_container.setHasFixedSize(false);
        LinearLayoutManager lm = new LinearLayoutManager(getActivity());
        mRv_container.setLayoutManager(lm);
        ssQxlAdapter = new SSQxlAdapter(getActivity(), R.layout.item_ssqxl_list, ssQxlModArrayList);
        // Inflated against the list's parent for layout params only; the adapter shows it when
        // there are no rows.
        View emptyView = getActivity().getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) mRv_container.getParent(), false);
        ssQxlAdapter.setEmptyView(emptyView);
        mRv_container.setAdapter(ssQxlAdapter);
    }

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
     * Same header configuration as the draw history fragment: a minimum loading time of 1000 ms, a
     * 500 ms close, pinned content and 15dp padding.
     */
    public void initFrameHeader(PtrFrameLayout commentPtrFrame, Context context) {
        MaterialHeader header = new MaterialHeader(context);
        int[] colors = context.getResources().getIntArray(R.array.color_black);
        header.setColorSchemeColors(colors);
        PtrFrameLayout.LayoutParams params = new PtrFrameLayout.LayoutParams(PtrFrameLayout.LayoutParams.MATCH_PARENT,
                PtrFrameLayout.LayoutParams.WRAP_CONTENT);
        header.setLayoutParams(params);
        header.setPadding(0, dip2px(context, 15), 0,
                dip2px(context, 15));
        commentPtrFrame.setLoadingMinTime(1000);
        commentPtrFrame.setDurationToCloseHeader(500);
        commentPtrFrame.setPinContent(true);
        commentPtrFrame.setHeaderView(header);
        commentPtrFrame.addPtrUIHandler(header);
    }

    /**
     * For example, 15dp at density 2.0 gives 15*2+0.5=30.5, which truncates to 30 pixels.
     */
    public int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * The URL is fixed, so every refresh sends the same request and only the reply can differ.
     */
    private void getData() {

        HashMap<String, String> hm = new HashMap<>();
        String urls= "http://m.zhcw.com/clienth5.do?lottery=FC_SSQ&kjissue=2018034&transactionType=300302&src=0000100001%7C6000003060";
        ht.getrequest(urls, hm,
                getActivity(), false);


    }

    @Override
    public void successCallback(int flag, String taskKey, JSONObject result)
            throws JSONException {
        Log.e("GETNEWS", result.toString());
        try {
            // fails into the catch below when the issue number is missing
            result.getString("kjIssue");
            // clear() comes after both reads, so a reply without kjIssue or dataList leaves the
            // earlier rows in place.
            JSONArray jsonArray = result.getJSONArray("dataList");
            ssQxlModArrayList.clear();
            for (int i =0;i<jsonArray.length();i++){
                // Only JSONException is caught here; a Gson mapping error is a runtime exception
                // and leaves this method before refreshComplete.
                SSQxlMod ssQxlMod = mGson.fromJson(jsonArray.get(i).toString(), SSQxlMod.class);
                ssQxlModArrayList.add(ssQxlMod);

            }

        } catch (JSONException e1) {
            e1.printStackTrace();
        }


        // Also runs after a caught parse failure, re-setting whatever the list currently holds.
        ssQxlAdapter.setNewData(ssQxlModArrayList);
        if (ptr_header != null) {
            ptr_header.refreshComplete();
        }

    }

    @Override
    public void errorCallback(int flag, String taskKey, String arg) {
        // A failed request keeps the existing rows and only stops the spinner.
        if (ptr_header != null) {
            ptr_header.refreshComplete();
        }
    }

}
