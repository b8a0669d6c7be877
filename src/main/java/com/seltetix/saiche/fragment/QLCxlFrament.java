/*
 * Fetches one fixed address and shows the objects of its "dataList" array as SSQxlMod rows through
 * QLCxlAdapter, in a pull-to-refresh RecyclerView. The pull-to-refresh setup matches
 * MoreCpMainfragment. onCreateView posts autoRefresh, the refresh calls getData, and the reply
 * reaches successCallback. That method refills the one shared list, hands it to the adapter and
 * ends the refresh. errorCallback only ends the refresh.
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
import com.seltetix.saiche.adapter.QLCxlAdapter;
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
public class QLCxlFrament extends Fragment implements HttpCallBack {

    /** 上下拉容器 */
    private PtrFrameLayout ptr_header;

    private RecyclerView mRv_container;

    private QLCxlAdapter ssQxlAdapter;

    /**
     * The one list the adapter holds; successCallback clears and refills this same instance
     * instead of replacing it.
     */
    private ArrayList<SSQxlMod> ssQxlModArrayList = new ArrayList<>();
    HttpTask ht;
    Gson mGson;

    int pageIndex = 1;
    private TextView tvTitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.ssqxlframent, null);
        mGson = new Gson();
        ht = new HttpTask(getActivity(),this);

        mRv_container = v.findViewById(R.id.rv_container);
        ptr_header = v.findViewById(R.id.ptr_header);
        initPtrHeader();
        initAdapter();

        // Deferred so the first automatic refresh starts after the view is returned; it then goes
        // through onRefreshBegin like a manual pull.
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
        ssQxlAdapter = new QLCxlAdapter(getActivity(),R.layout.item_qlcxl_list, ssQxlModArrayList);

        // Inflated with the parent only for layout params and not attached. The adapter shows it
        // while the list is empty.
        View emptyView = getActivity().getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) mRv_container.getParent(), false);
        ssQxlAdapter.setEmptyView(emptyView);
        mRv_container.setAdapter(ssQxlAdapter);
    }
    /**
     * 初始化下拉刷新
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
                // A refresh can begin only when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });
    }
    public void initFrameHeader(PtrFrameLayout commentPtrFrame, Context context) {
        MaterialHeader header = new MaterialHeader(context);
        int[] colors = context.getResources().getIntArray(R.array.color_black);
        header.setColorSchemeColors(colors);
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(PtrFrameLayout.LayoutParams.MATCH_PARENT, PtrFrameLayout.LayoutParams.WRAP_CONTENT));
        header.setPadding(0, dip2px(context, 15),0, dip2px(context, 15));

        // Keeps the header up at least 1000 ms and closes it over 500 ms, with the content pinned
        // in place.
        commentPtrFrame.setLoadingMinTime(1000);
        commentPtrFrame.setDurationToCloseHeader(500);
        commentPtrFrame.setPinContent(true);
        commentPtrFrame.setHeaderView(header);
        commentPtrFrame.addPtrUIHandler(header);
    }
    public int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel: 15 dp at density 1.5 gives 22.5 + 0.5 = 23.0, so 23 px.
        return (int) (dpValue * scale + 0.5f);
    }
    private void getData()  {
        HashMap<String, String> hm = new HashMap<>();

        // All parameters are in the address itself, so the empty map adds nothing and each refresh
        // asks for the same data.
        String url="http://m.zhcw.com/clienth5.do?lottery=FC_QLC&kjissue=2018035&transactionType=300302&src=0000100001%7C6000003060";
        ht.getrequest(url, hm, getActivity(), false);
    }

    @Override
    public void successCallback(int flag, String taskKey, JSONObject result) throws JSONException {
        Log.e("GETNEWS",result.toString());
        try {
            // The value is read but not kept. getString still throws if "kjIssue" is absent, which
            // skips the clear and the parsing, so the old rows stay.
            result.getString("kjIssue");

            // Throws if "dataList" is missing or not an array; the catch below then leaves the
            // list as it was before this call.
            JSONArray jsonArray = result.getJSONArray("dataList");
            // a refresh replaces the previous rows
            ssQxlModArrayList.clear();
            for (int i = 0; i <jsonArray.length(); i++) {
                // Each array element is turned back into JSON text and mapped by Gson onto
                // SSQxlMod fields.
                SSQxlMod ssQxlMod = mGson.fromJson(jsonArray.get(i).toString(), SSQxlMod.class);
                ssQxlModArrayList.add(ssQxlMod);
            }

        } catch (JSONException e) {
            // After a failure part way through the loop, the rows parsed before it stay in the
            // list.
            e.printStackTrace();
        }
        // Runs even after a caught parse error, so the adapter always shows whatever the list now
        // holds.
        ssQxlAdapter.setNewData(ssQxlModArrayList);
        if (ptr_header != null) {
            ptr_header.refreshComplete();
        }
    }

    @Override
    public void errorCallback(int flag, String taskKey, String arg) {
        // Ends the refresh with the previous rows left in place.
        if (ptr_header != null) {
            ptr_header.refreshComplete();
        }
    }

}
