/*
 * Lists lottery types fetched from a remote endpoint in a pull-to-refresh RecyclerView, leaving
 * out a fixed set of ids. onCreateView creates Gson and the HttpTask, sets up the header and
 * adapter, then posts autoRefresh so the first load takes the same path as a manual pull.
 * onRefreshBegin calls getData, and the reply reaches successCallback. There, analysisData turns
 * the "result" array into CpTypeMod objects, drops the excluded ids, and hands the list to the
 * adapter. Both callbacks end the refresh animation. Tapping a row opens MyKjListActivity with
 * that row's name and id.
 */
package com.seltetix.saiche.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.seltetix.saiche.adapter.CptypeAdapter;
import com.seltetix.saiche.at.MyKjListActivity;
import com.seltetix.saiche.http.HttpCallBack;
import com.seltetix.saiche.http.HttpTask;
import com.seltetix.saiche.model.CpTypeMod;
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

public class MoreCpMainfragment extends Fragment implements HttpCallBack{
    HttpTask ht;
    /**--------------------- 上下拉容器 --------------------- */
    private PtrFrameLayout ptr_header;
    int pageIndex = 1;
    Gson mGson;
    private CptypeAdapter cptypeAdapter;
    private RecyclerView mRv_container;
    /**
     * Backing list for the adapter and for click lookups by position; successCallback swaps this
     * reference for the newly parsed list.
     */
    private ArrayList<CpTypeMod> cpTypeModArrayList = new ArrayList<>();
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.morecpmainfragment,container,false);
        mGson = new Gson();
        ht = new HttpTask(getActivity(),this);

        mRv_container = view.findViewById(R.id.rv_container);
        ptr_header = view.findViewById(R.id.ptr_header);
        initPtrHeader();
        initAdapter();

        // Posting defers autoRefresh until after onCreateView has returned the view; the refresh
        // then fires onRefreshBegin, which starts the request.
        ptr_header.postDelayed(new Runnable() {
            @Override
            public void run() {
                ptr_header.autoRefresh(true);
            }
        }, 0);
        return view;
    }
    private void initAdapter() {
        // Not fixed size, because the row count changes with every response.
        mRv_container.setHasFixedSize(false);
        LinearLayoutManager lm = new LinearLayoutManager(getActivity());
        mRv_container.setLayoutManager(lm);
        cptypeAdapter = new CptypeAdapter(getActivity(),R.layout.item_cptype_list, cpTypeModArrayList);
        cptypeAdapter.openLoadAnimation();
        // add item divider
        HorizontalDividerItemDecoration divider = new HorizontalDividerItemDecoration.Builder(getActivity())
                .colorResId(R.color.topic_back_gray)
                .sizeResId(R.dimen.dp_1)
                .build();
        mRv_container.addItemDecoration(divider);

        // Inflated against the RecyclerView's parent only for layout params, not attached. The
        // adapter shows it while the list is empty, for instance before the first reply or when
        // every item was filtered out.
        View emptyView = getActivity().getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) mRv_container.getParent(), false);
        cptypeAdapter.setEmptyView(emptyView);
        mRv_container.setAdapter(cptypeAdapter);
        cptypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), MyKjListActivity.class);
                // Position indexes cpTypeModArrayList, the same list last given to setNewData, so
                // the extras come from the tapped row.
                intent.putExtra("caipiaoname",cpTypeModArrayList.get(position).getName());
                intent.putExtra("caipiaoid",cpTypeModArrayList.get(position).getCaipiaoid());
                startActivity(intent);
            }
        });
    }
    /**
     * 初始化下拉刷新
     */
    private void initPtrHeader() {
        initFrameHeader(ptr_header, getActivity());
        ptr_header.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The request is posted rather than started inside the frame's refresh-begin
                // callback.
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
                // A pull starts a refresh only when the content is already at its top; otherwise
                // the gesture scrolls the list.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });
    }
    public void initFrameHeader(PtrFrameLayout commentPtrFrame, Context context) {
        MaterialHeader header = new MaterialHeader(context);
        int[] colors = context.getResources().getIntArray(R.array.color_black);
        header.setColorSchemeColors(colors);
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(PtrFrameLayout.LayoutParams.MATCH_PARENT, PtrFrameLayout.LayoutParams.WRAP_CONTENT));
        // 15 dp of padding above and below the spinner, converted to pixels for this screen's
        // density.
        header.setPadding(0, dip2px(context, 15),0, dip2px(context, 15));

        // The header stays visible for at least 1000 ms even when the reply is faster, then takes
        // 500 ms to close. Pinned content stays in place while the header shows over it.
        commentPtrFrame.setLoadingMinTime(1000);
        commentPtrFrame.setDurationToCloseHeader(500);
        commentPtrFrame.setPinContent(true);
        commentPtrFrame.setHeaderView(header);
        // Registered as a UI handler, the header follows the pull and refresh states that drive
        // its animation.
        commentPtrFrame.addPtrUIHandler(header);
    }
    public int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds to the nearest pixel: 15 dp at density 1.5 gives
        // 22.5 + 0.5 = 23.0, so 23 px.
        return (int) (dpValue * scale + 0.5f);
    }
    private void getData()  {
        HashMap<String, String> hm = new HashMap<>();
        String url="http://jisucpkj.market.alicloudapi.com/caipiao/class";
        // Sends an empty parameter map; the reply arrives in successCallback or errorCallback.
        ht.getrequest(url, hm, getActivity(), false);
    }
    @Override
    public void successCallback(int flag, String taskKey, JSONObject result) throws JSONException {
        Log.e("GETNEWS",result.toString());
        ArrayList<CpTypeMod> analysisdata = analysisData(result);
        Log.e("analysisdata",analysisdata.size()+"==");
        if (ptr_header != null) {
            ptr_header.refreshComplete();
        }
        // The field is replaced rather than filled, and it must keep pointing at the adapter's
        // list so the click listener reads the right row.
        cpTypeModArrayList = analysisdata;
        cptypeAdapter.setNewData(cpTypeModArrayList);
    }
    private ArrayList<CpTypeMod> analysisData(JSONObject job ){
        ArrayList<CpTypeMod> analysisData = new ArrayList<>();
        JSONArray ja = null;
        try {
            // If "result" is missing or not an array, a JSONException is caught below and an empty
            // list comes back, so the empty view shows. If parsing fails part way, the items
            // parsed so far are kept.
            ja = job.getJSONArray("result");
            Log.e("ja.seieee",ja.length()+"==");
            for (int i = 0; i <ja.length(); i++) {
                CpTypeMod cpTypeMod = mGson.fromJson(ja.get(i).toString(), CpTypeMod.class);
                // Drops items whose caipiaoid is one of the seven listed ids. For a reply with ids
                // "1" and "3", only "3" is kept.
                if (!cpTypeMod.getCaipiaoid().equals("1") &&
                        !cpTypeMod.getCaipiaoid().equals("2")  &&
                        !cpTypeMod.getCaipiaoid().equals("5") &&
                        !cpTypeMod.getCaipiaoid().equals("6") &&
                        !cpTypeMod.getCaipiaoid().equals("21") &&
                        !cpTypeMod.getCaipiaoid().equals("20") &&
                        !cpTypeMod.getCaipiaoid().equals("68")
                        ){
                    analysisData.add(cpTypeMod);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return analysisData;
    }

    @Override
    public void errorCallback(int flag, String taskKey, String arg) {
        // Ends the refresh without touching the list, so the rows from the last success stay on
        // screen.
        if (ptr_header != null) {
            ptr_header.refreshComplete();
        }
    }
}
