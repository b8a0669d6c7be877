/*
 * Lets the user pick one CpTypeMod entry from a remote list. Loading runs through pull-to-refresh,
 * which is also triggered once automatically right after the view is built. Each response's
 * "result" array is decoded with Gson, entries with a fixed set of caipiaoid values are dropped,
 * and the rest are shown in a RecyclerView. Tapping a row returns that entry to the calling
 * activity and closes this one. Both HTTP callbacks end the refresh animation, and the success
 * callback also swaps in the new list.
 */
package com.seltetix.saiche.at;

import android.content.Context;
import android.content.Intent;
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
import com.seltetix.saiche.http.HttpCallBack;
import com.seltetix.saiche.http.HttpTask;
import com.seltetix.saiche.model.CpTypeMod;
import com.seltetix.saiche.mybase.BaseLoading;
import com.seltetix.saiche.mybase.LoadingPage;
import com.seltetix.saiche.mybase.TitleBar;
import com.seltetix.saiche.utils.UIUtils;
import com.seltetix.saiche.utils.ViewUtils;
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

public class CzSelectListActivity extends BaseLoading implements HttpCallBack {
    private CptypeAdapter cptypeAdapter;
    private RecyclerView mRv_container;
    int pageIndex = 1;
    private PtrFrameLayout ptr_header;
    HttpTask ht;
    Gson mGson;
    /**
     * Starts empty, and each successful response replaces it with a new list rather than adding to
     * the old one.
     */
    private ArrayList<CpTypeMod> cpTypeModArrayList = new ArrayList<>();

    @Override
    public void initView() {
        view = LayoutInflater.from(context).inflate(R.layout.home_pager, null);
        setContentView(view);
        initTitle();
        titleBar = new TitleBar(context);
        titleBar.setTitle("选择彩种");
        loadingState();
    }

    @Override
    public View createLoadedView() {
        View mView = UIUtils.inflate(R.layout.activity_cpkj);
        // Gson and the HttpTask are created before the automatic refresh is scheduled, because
        // getData and analysisData depend on them.
        mGson = new Gson();
        ht = new HttpTask(this, this);
        mRv_container = ViewUtils.findViewById(mView, R.id.rv_container);
        ptr_header = ViewUtils.findViewById(mView, R.id.ptr_header);
        // The refresh handler is installed here, before autoRefresh is posted, so the automatic
        // refresh reaches getData.
        initPtrHeader();
        initAdapter();
        // A zero-delay post runs autoRefresh on a later pass of the message loop, after
        // createLoadedView has returned its view.
        ptr_header.postDelayed(new Runnable() {
            @Override
            public void run() {
                ptr_header.autoRefresh(true);
            }
        }, 0);
        return mView;
    }

    @Override
    public LoadingPage.LoadResult load() {
        // Success is reported at once; the list data arrives later through the refresh callbacks.
        return LoadingPage.LoadResult.SUCCEED;
    }


    private void initAdapter() {
        mRv_container.setHasFixedSize(false);
        LinearLayoutManager lm = new LinearLayoutManager(this);
        mRv_container.setLayoutManager(lm);
        cptypeAdapter = new CptypeAdapter(this, R.layout.item_cptype_list, cpTypeModArrayList);
        cptypeAdapter.openLoadAnimation();
        mRv_container.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.topic_back_gray)
                .sizeResId(R.dimen.dp_1)
                .build());
        // The empty view is inflated with the RecyclerView's parent for layout params but not
        // attached. The adapter shows it while the list is empty, such as before the first
        // response or when every entry was filtered out.
        View emptyView = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) mRv_container.getParent(), false);
        cptypeAdapter.setEmptyView(emptyView);
        mRv_container.setAdapter(cptypeAdapter);
        // position indexes cpTypeModArrayList, which is the same list last passed to setNewData,
        // so the clicked row and the returned item match.
        cptypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                // putExtra with a model object compiles only if CpTypeMod is Serializable or
                // Parcelable.
                intent.putExtra("CpTypeMod", cpTypeModArrayList.get(position));
                // The caller must check for result code 99 and read the "CpTypeMod" extra.
                setResult(99, intent);
                finish();
            }
        });

    }

    private void initPtrHeader() {
        initFrameHeader(ptr_header, this);
        ptr_header.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                ptr_header.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Every pull restarts from the first page; the request sends no paging
                        // parameters.
                        pageIndex = 1;
                        getData();
                    }
                }, 0);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Allows a pull only when the list content is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });
    }
    /**
     * Sets up the Material spinner header: colours from R.array.color_black and 15 dp padding
     * above and below. Each refresh shows for at least 1000 ms, even if the response comes sooner,
     * and the header then closes over 500 ms. The header is also added as a UI handler so it
     * receives pull and refresh events for its animation.
     */
    public void initFrameHeader(PtrFrameLayout commentPtrFrame, Context context) {

        MaterialHeader header = new MaterialHeader(context);
        int[] colors = context.getResources().getIntArray(R.array.color_black);
        header.setColorSchemeColors(colors);
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(PtrFrameLayout.LayoutParams.MATCH_PARENT, PtrFrameLayout.LayoutParams.WRAP_CONTENT));
        header.setPadding(0, dip2px(context, 15), 0, dip2px(context, 15));
        commentPtrFrame.setLoadingMinTime(1000);
        commentPtrFrame.setDurationToCloseHeader(500);
        commentPtrFrame.setPinContent(true);
        commentPtrFrame.setHeaderView(header);
        commentPtrFrame.addPtrUIHandler(header);
    }
    /**
     * Adding 0.5 before the int cast rounds to the nearest pixel for positive values, for example
     * 15 dp at density 1.5 gives 22.5 + 0.5 = 23, and at density 2 gives 30.5, cast to 30.
     */
    public int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    private void getData() {
        HashMap<String, String> hm = new HashMap<>();
        // The request is sent with an empty parameter map, and its outcome reaches successCallback
        // or errorCallback through this activity.
        ht.getrequest("http://jisucpkj.market.alicloudapi.com/caipiao/class", hm, this,false);
    }

    @Override
    public void successCallback(int flag, String taskKey, JSONObject result) throws JSONException {
        Log.e("GETNEWS", result.toString());
        ArrayList<CpTypeMod> analysisdata = analysisData(result);
        Log.e("analysisdata", analysisdata.size() + "==");
        if (ptr_header != null) {
            ptr_header.refreshComplete();
        }
        // A response without a usable "result" array parses to an empty list, which clears the
        // rows and brings up the empty view.
        cpTypeModArrayList = analysisdata;
        cptypeAdapter.setNewData(cpTypeModArrayList);

    }

    /**
     * Decodes each element of the "result" array by turning it back into text and handing it to
     * Gson. The empty if-branch drops caipiaoid 1, 2, 5, 6, 20, 21 and 68, so the ids 1, 3, 68 and
     * 11 leave only 3 and 11. A JSONException is logged, and whatever was collected before it is
     * returned, possibly an empty list.
     */
    private ArrayList<CpTypeMod> analysisData(JSONObject job) {
        ArrayList<CpTypeMod> analysisData = new ArrayList<>();
        try {
            JSONArray ja = job.getJSONArray("result");
            Log.e("ja.seieee", ja.length() + "==");
            for (int i = 0; i < ja.length(); i++) {
                CpTypeMod cpTypeMod = mGson.fromJson(ja.get(i).toString(), CpTypeMod.class);
                // getCaipiaoid must not be null, because equals is called on it.
                if(cpTypeMod.getCaipiaoid().equals("1")||cpTypeMod.getCaipiaoid().equals("2")||cpTypeMod.getCaipiaoid().equals("5")||cpTypeMod.getCaipiaoid().equals("6")||cpTypeMod.getCaipiaoid().equals("21")||cpTypeMod.getCaipiaoid().equals("20")||cpTypeMod.getCaipiaoid().equals("68")){

                }else{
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
        // Only the refresh animation is stopped: the list already shown stays, and no message is
        // displayed.
        if (ptr_header != null) {
            ptr_header.refreshComplete();
        }

    }
}
