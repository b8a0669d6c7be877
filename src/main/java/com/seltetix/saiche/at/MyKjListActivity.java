/*
 * Lists recent draws, with pull-to-refresh, for the lottery whose id and name arrive as intent
 * extras. createLoadedView builds the Gson parser, HttpTask, refresh header and adapter, then
 * posts an automatic refresh. onRefreshBegin calls getData, and successCallback parses the
 * response into KjListMod objects, each with its prize rows, closes the header and swaps the list
 * into the adapter. Tapping a row opens the detail screen with that draw and the lottery name.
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
import com.seltetix.saiche.adapter.KjListAdapter;
import com.seltetix.saiche.http.HttpCallBack;
import com.seltetix.saiche.http.HttpTask;
import com.seltetix.saiche.model.KjListMod;
import com.seltetix.saiche.model.PrizeMod;
import com.seltetix.saiche.mybase.BaseLoading;
import com.seltetix.saiche.mybase.LoadingPage;
import com.seltetix.saiche.mybase.TitleBar;
import com.seltetix.saiche.utils.UIUtils;
import com.seltetix.saiche.utils.ViewUtils;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.header.MaterialHeader;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyKjListActivity extends BaseLoading implements HttpCallBack {
    private KjListAdapter kjListAdapter;
    Gson mGson;
    private RecyclerView mRv_container;
    private PtrFrameLayout ptr_header;
    HttpTask ht;
    int pageIndex = 1;
    /**
     * Replaced rather than refilled on each successful response. Row clicks read from it, so it
     * must stay the same object the adapter holds.
     */
    private ArrayList<KjListMod> kjListModArrayList = new ArrayList<>();
    String caipiaoid = "";
    String caipiaoname = "";
    @Override
    public void initView() {
        view = LayoutInflater.from(context).inflate(R.layout.home_pager, null);
        setContentView(view);
        initTitle();
        titleBar=new TitleBar(context);
        caipiaoid = getIntent().getExtras().getString("caipiaoid");
        caipiaoname = getIntent().getExtras().getString("caipiaoname");
        titleBar.setTitle(caipiaoname+"开奖");
        loadingState();
    }
    @Override
    public View createLoadedView() {
        View mView = UIUtils.inflate(R.layout.activity_cpkj);
        mGson = new Gson();
        ht = new HttpTask(this, this);
        mRv_container = ViewUtils.findViewById(mView, R.id.rv_container);
        ptr_header = ViewUtils.findViewById(mView, R.id.ptr_header);
        initPtrHeader();
        initAdapter();
        // View.postDelayed queues the run until the view is attached, so the refresh starts after
        // the view returned here is in place. autoRefresh then triggers onRefreshBegin.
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
        return LoadingPage.LoadResult.SUCCEED;
    }
    private void initAdapter() {
        mRv_container.setHasFixedSize(false);
        LinearLayoutManager lm = new LinearLayoutManager(this);
        mRv_container.setLayoutManager(lm);
        kjListAdapter = new KjListAdapter(this, R.layout.item_kj_list, kjListModArrayList);
        kjListAdapter.openLoadAnimation();
        // The empty view is inflated against the RecyclerView's parent without attaching it; the
        // adapter shows it while the list has no rows.
        View emptyView = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) mRv_container.getParent(), false);
        kjListAdapter.setEmptyView(emptyView);
        mRv_container.setAdapter(kjListAdapter);
        kjListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                intent.setClass(MyKjListActivity.this, MyKjDetailActivity.class);
                // position indexes kjListModArrayList. successCallback hands the same list object
                // to setNewData, so the index matches the row shown.
                intent.putExtra("KjListMod", kjListModArrayList.get(position));
                intent.putExtra("caipiaoname",caipiaoname);
                startActivity(intent);
            }
        });
    }

    private void initPtrHeader() {
        initFrameHeader(ptr_header,this);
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
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content,
                                             View header) {
                // A pull starts a refresh only when the content can't scroll further up.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame,
                        content, header);
            }
        });
    }
    public void initFrameHeader(PtrFrameLayout commentPtrFrame, Context context) {
        MaterialHeader header = new MaterialHeader(context);
        int[] colors = context.getResources().getIntArray(R.array.color_black);
        header.setColorSchemeColors(colors);
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(PtrFrameLayout.LayoutParams.MATCH_PARENT, PtrFrameLayout.LayoutParams.WRAP_CONTENT));
        header.setPadding(0, dip2px(context, 15), 0, dip2px(context, 15));
        // The header stays visible for at least 1000 ms even if data returns sooner, then takes
        // 500 ms to close. Pinned content stays put while the header moves.
        commentPtrFrame.setLoadingMinTime(1000);
        commentPtrFrame.setDurationToCloseHeader(500);
        commentPtrFrame.setPinContent(true);
        commentPtrFrame.setHeaderView(header);
        // Registering the header as a UI handler lets it animate with the pull and refresh states.
        commentPtrFrame.addPtrUIHandler(header);
    }
    public int dip2px(Context context, float dpValue) {
        // Rounds to the nearest pixel: 15 dp at density 1.5 gives 22.5 + 0.5 = 23.0, cast to 23.
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
    private void getData() {
        HashMap<String, String> hm = new HashMap<>();
        hm.put("caipiaoid", caipiaoid);
        // The request always asks for 20 draws.
        hm.put("num","20");
        ht.getrequest("http://jisucpkj.market.alicloudapi.com/caipiao/history", hm,this, false);
    }
    @Override
    public void successCallback(int flag, String taskKey, JSONObject result) throws JSONException {
        Log.e("GETNEWS", result.toString());
        ArrayList<KjListMod> analysisdata=analysisData(result);
        Log.e("analysisdata",analysisdata.size()+"==");
        // Closing the header first stops the refresh animation even when parsing yields no rows.
        if (ptr_header != null) {
            ptr_header.refreshComplete();
        }
        kjListModArrayList = analysisdata;
        kjListAdapter.setNewData(kjListModArrayList);
    }
    private ArrayList<KjListMod> analysisData(JSONObject job) {
        ArrayList<KjListMod> analysisData=new ArrayList<>();
        try {
            JSONArray ja = job.getJSONObject("result").getJSONArray("list");
            Log.e("ja.seieee", ja.length() + "==");
            for (int i = 0; i < ja.length(); i++) {
                KjListMod kjListMod = mGson.fromJson(ja.get(i).toString(), KjListMod.class);
                ArrayList<PrizeMod> prizeModArrayList=new ArrayList<>();
                // A draw with no prize key, or whose prize value reads as an empty string, keeps
                // an empty prize list instead of reaching getJSONArray.
                if (ja.getJSONObject(i).has("prize")) {
                    if(ja.getJSONObject(i).getString("prize").length()>0) {
                        JSONArray prizeja = ja.getJSONObject(i).getJSONArray("prize");
                        for (int k = 0; k < prizeja.length(); k++) {
                            PrizeMod prizeMod = mGson.fromJson(prizeja.get(k).toString(), PrizeMod.class);
                            prizeModArrayList.add(prizeMod);
                        }
                    }
                }
                kjListMod.setPrizeModArrayList(prizeModArrayList);
                analysisData.add(kjListMod);
            }
        } catch (JSONException e) {
            // Any JSONException ends the loop, but draws parsed before the failing one are still
            // returned. For example, a bad prize field on the third draw leaves a two-item list.
            e.printStackTrace();
        }
        return analysisData;
    }
    @Override
    public void errorCallback(int flag, String taskKey, String arg) {
        // Only the header is closed; rows from the last successful load stay as they were.
        if (ptr_header != null) {
            ptr_header.refreshComplete();
        }
    }
}
