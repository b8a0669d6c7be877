/*
 * Shows the records fetched for the id passed in the "czid" extra, titled with the "czname" extra.
 * createLoadedView sets up a pull-to-refresh frame and a RecyclerView adapter, then posts an
 * automatic refresh. The refresh handler resets pageIndex and calls getData, which sends a GET
 * request through HttpTask with this activity as the callback. successCallback parses each
 * "dataList" entry into a QgkjMod and stores it in qgkjModArrayList, the same list the adapter was
 * built on. Both callbacks close the refresh header, and initView must run before any refresh
 * because getData reads czid.
 */
package com.seltetix.saiche.at;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.seltetix.saiche.R;
import com.seltetix.saiche.adapter.DfcpkjAdapter;
import com.seltetix.saiche.http.HttpCallBack;
import com.seltetix.saiche.http.HttpTask;
import com.seltetix.saiche.model.KjListMod;
import com.seltetix.saiche.model.PrizeMod;
import com.seltetix.saiche.model.QgkjMod;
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

public class DfCpKjListActivity extends BaseLoading implements HttpCallBack {
    private RecyclerView mRv_container;
    private PtrFrameLayout ptr_header;
    private DfcpkjAdapter dfcpkjAdapter;
    /**
     * This is only ever set to 1 in this class, so every successful response replaces the list
     * instead of appending to it.
     */
    int pageIndex = 1;
    Gson mGson;
    HttpTask ht;
    /**
     * Shared with dfcpkjAdapter: the list is passed to the adapter's constructor, and
     * successCallback refills it in place.
     */
    private ArrayList<QgkjMod> qgkjModArrayList = new ArrayList<>();
    String czname = "";
    String czid = "";

    @Override
    public void initView() {
        view = LayoutInflater.from(context).inflate(R.layout.home_pager, null);
        setContentView(view);
        initTitle();
        // getExtras() is dereferenced directly, so the starting Intent must carry extras.
        // DfCpListActivity supplies both keys.
        czname = getIntent().getExtras().getString("czname");
        czid = getIntent().getExtras().getString("czid");
        titleBar = new TitleBar(context);
        titleBar.setTitle(czname);
        loadingState();
    }

    @Override
    public View createLoadedView() {
        View mView = UIUtils.inflate(R.layout.activity_dfcp);
        mGson = new Gson();
        ht = new HttpTask(this, this);
        mRv_container = ViewUtils.findViewById(mView, R.id.rv_container);
        ptr_header = ViewUtils.findViewById(mView, R.id.ptr_header);
        initPtrHeader();
        initAdapter();
        // A zero-delay post runs autoRefresh only after the current message finishes, which is
        // after this method has returned the view. autoRefresh then fires onRefreshBegin, and that
        // call issues the first request.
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
        mRv_container.setHasFixedSize(false);// 内容改变动态改变个数
        LinearLayoutManager lm = new LinearLayoutManager(this);
        mRv_container.setLayoutManager(lm);
        // The adapter holds qgkjModArrayList itself, so clearing or adding to it in
        // successCallback changes the rows once setNewData notifies the adapter.
        dfcpkjAdapter = new DfcpkjAdapter(this, R.layout.item_dfcpkj_list, qgkjModArrayList);
        dfcpkjAdapter.openLoadAnimation();
        mRv_container.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.topic_back_gray)
                .sizeResId(R.dimen.dp_05).
                        build());
        // The empty view is inflated against the RecyclerView's parent with attach set to false,
        // so it takes that parent's layout params without being added there. The adapter shows it
        // while the list has no items.
        View emptyView = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) mRv_container.getParent(), false);
        dfcpkjAdapter.setEmptyView(emptyView);
        mRv_container.setAdapter(dfcpkjAdapter);
        dfcpkjAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });

    }

    private void initPtrHeader() {
        initFrameHeader(ptr_header, this);
        ptr_header.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                // The request is posted rather than made inline, so it starts after the frame has
                // finished handling the refresh-begin call.
                ptr_header.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Resetting pageIndex first makes successCallback clear the old rows
                        // before adding new ones.
                        pageIndex = 1;
                        getData();
                    }
                }, 0);
            }

            @Override
            public boolean checkCanDoRefresh(final PtrFrameLayout frame, final View content, final View header) {
                // A pull is allowed only when the content cannot scroll further up, so dragging
                // down in the middle of the list scrolls it instead of refreshing.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });
    }

    /**
     * The MATCH_PARENT by WRAP_CONTENT header is registered both as the header view and
     * as a UI handler, so it follows the pull and refresh states.
     */
    public void initFrameHeader(PtrFrameLayout commentPtrFrame, Context context) {
        final MaterialHeader header = new MaterialHeader(context);
        int[] colors = context.getResources().getIntArray(R.array.color_black);
        header.setColorSchemeColors(colors);
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(PtrFrameLayout.LayoutParams.MATCH_PARENT, PtrFrameLayout.LayoutParams.WRAP_CONTENT));
        // The header gets 15 dp of padding above and below, converted with dip2px. At a density of
        // 2.0 that is 30 px on each side.
        header.setPadding(0, dip2px(context, 15), 0, dip2px(context, 15));
        // The header stays in its loading state for at least 1000 ms and takes 500 ms to close, so
        // a fast response does not make it flash.
        commentPtrFrame.setLoadingMinTime(1000);
        commentPtrFrame.setDurationToCloseHeader(500);
        // Pinned content stays in place while the header is pulled down over it.
        commentPtrFrame.setPinContent(true);
        commentPtrFrame.setHeaderView(header);
        commentPtrFrame.addPtrUIHandler(header);
    }

    /**
     * Converts dp to pixels, rounding half up for positive values. Density 1.5 and 15 dp give 22.5
     * + 0.5 = 23.0, cast to 23. Density 2.0 gives 30.5, truncated to 30.
     */
    public int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    private void getData() {
        HashMap<String, String> hm = new HashMap<>();
        // The query parameters are fixed. pageNo is always the constant "1" with pageSize "20",
        // not read from pageIndex, and the selected id is sent under czId.
        hm.put("transactionType", "300306");
        hm.put("pageSize", "20");
        hm.put("pageNo", "1");
        hm.put("src", "0000100001%7C6000003060");
        hm.put("czId", czid);
        // Because this activity is passed as the callback, the result arrives in successCallback
        // or errorCallback.
        ht.getrequest("http://m.zhcw.com/clienth5.do", hm, this, false);

    }

    @Override
    public void successCallback(int flag, String taskKey, JSONObject result) throws JSONException {
        Log.e("GETNEWS", result.toString());
        try {
            // If "dataList" is missing, getJSONArray throws before the clear below, so the
            // previous rows stay. The exception is caught, and the header is still closed
            // afterwards.
            JSONArray jsonArray = result.getJSONArray("dataList");
            if (pageIndex == 1) {
                qgkjModArrayList.clear();
            }
            for (int i = 0; i < jsonArray.length(); i++) {
                // Each element is turned back into a JSON string and parsed by Gson into a
                // QgkjMod. An empty array leaves the list empty after the clear, so the adapter
                // shows the empty view.
                QgkjMod qgkjMod = mGson.fromJson(jsonArray.get(i).toString(), QgkjMod.class);
                qgkjModArrayList.add(qgkjMod);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The same list instance is passed back, so the adapter redraws from the updated contents.
        dfcpkjAdapter.setNewData(qgkjModArrayList);

        // This ends the refresh that onRefreshBegin started, so the header can close.
        if (ptr_header != null) {
            ptr_header.refreshComplete();
        }
    }

    /**
     * Parses result.list into KjListMod objects and attaches each element's "prize" array as
     * PrizeMod objects. A JSONException stops the parse and returns whatever was collected up to
     * that point.
     */
    private ArrayList<KjListMod> analysisData(JSONObject job) {
        ArrayList<KjListMod> analysisData = new ArrayList<>();
        try {
            JSONArray ja = job.getJSONObject("result").getJSONArray("list");
            Log.e("ja.seieee", ja.length() + "==");
            for (int i = 0; i < ja.length(); i++) {
                KjListMod kjListMod = mGson.fromJson(ja.get(i).toString(), KjListMod.class);
                JSONArray prizeja = ja.getJSONObject(i).getJSONArray("prize");
                ArrayList<PrizeMod> prizeModArrayList = new ArrayList<>();
                for (int k = 0; k < prizeja.length(); k++) {
                    PrizeMod prizeMod = mGson.fromJson(prizeja.get(k).toString(), PrizeMod.class);
                    prizeModArrayList.add(prizeMod);
                }
                kjListMod.setPrizeModArrayList(prizeModArrayList);
                analysisData.add(kjListMod);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return analysisData;
    }

    @Override
    public void errorCallback(int flag, String taskKey, String arg) {
        // On failure the current rows are kept, and only the refresh header is closed.
        if (ptr_header != null) {
            ptr_header.refreshComplete();
        }
    }
}
