/*
 * Shows a pull-to-refresh list of NBA game rows fetched from a web API. createLoadedView builds
 * the list and queues an automatic refresh. Each refresh resets pageIndex to 1 and sends a GET
 * request through HttpTask, which reports back to this activity's callbacks. successCallback
 * flattens each day's "tr" entries into ScDataMod rows tagged with that day's "title", then hands
 * the shared list to the adapter and closes the header. errorCallback only closes the header.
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
import com.seltetix.saiche.adapter.ScAdapter;
import com.seltetix.saiche.http.HttpCallBack;
import com.seltetix.saiche.http.HttpTask;
import com.seltetix.saiche.model.KjListMod;
import com.seltetix.saiche.model.PrizeMod;
import com.seltetix.saiche.model.ScDataMod;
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

public class NbaListActivity extends BaseLoading implements
        HttpCallBack {

    /**
     * Created in createLoadedView with this activity as the callback, so getData cannot run before
     * that method has run.
     */
    HttpTask ht;
    Gson mGson;
    /**
     * Set back to 1 at the start of every refresh.
     */
    int pageIndex = 1;

    private RecyclerView mRv_container;
    private ScAdapter scAdapter;
    private PtrFrameLayout ptr_header;

    @Override
    public void initView() {
        // view, context and titleBar are fields inherited from BaseLoading.
        view = LayoutInflater.from(context).inflate(R.layout.home_pager, null);
        setContentView(view);
        initTitle();
        titleBar = new TitleBar(context);
        titleBar.setTitle("今日NBA");
        // 加载数据进行界面更新
        loadingState();
    }

    @Override
    public View createLoadedView() {
        // mGson and ht are created here, before the refresh is queued, because getData and
        // successCallback depend on them.
        View mView = UIUtils.inflate(R.layout.activity_cpkj);
        mGson = new Gson();
        ht = new HttpTask(this, this);
        mRv_container = ViewUtils.findViewById(mView, R.id.rv_container);
        ptr_header = ViewUtils.findViewById(mView, R.id.ptr_header);
        initPtrHeader();
        initAdapter();
        // Posting with zero delay defers autoRefresh until the current message has finished, after
        // mView has been returned.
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
        // Nothing is fetched here; the rows arrive later through the pull-to-refresh request.
        return LoadingPage.LoadResult.SUCCEED;
    }

    private void initAdapter() {
        mRv_container.setHasFixedSize(false);
        final LinearLayoutManager lm = new LinearLayoutManager(this);
        mRv_container.setLayoutManager(lm);
        //设置适配器
        scAdapter = new ScAdapter(NbaListActivity.this, R.layout.scadapter, scDataModArrayList);
        scAdapter.openLoadAnimation();
        HorizontalDividerItemDecoration horizontalDivider = new HorizontalDividerItemDecoration
                .Builder(this)
                .colorResId(R.color.topic_back_gray)
                .sizeResId(R.dimen.dp_1)
                .build();
        mRv_container.addItemDecoration(horizontalDivider);
        // The parent is passed only to resolve layout params; false keeps the view unattached so
        // the adapter can show it when there are no rows.
        View emptyView = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) mRv_container.getParent(), false);
        scAdapter.setEmptyView(emptyView);
        mRv_container.setAdapter(scAdapter);
        scAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
    }

    private void initPtrHeader() {
        initFrameHeader(ptr_header, this);
        ptr_header.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Resets paging and fetches on a posted Runnable rather than inside the handler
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
                // Allows a pull only when the list content is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

        });
    }

    public void initFrameHeader(PtrFrameLayout commentPtrFrame, Context context) {
        MaterialHeader header = new MaterialHeader(context);
        int[] colors = context.getResources().getIntArray(R.array.color_black);
        header.setColorSchemeColors(colors);
        // The header spans the full width and is as tall as its content.
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(PtrFrameLayout.LayoutParams.MATCH_PARENT, PtrFrameLayout.LayoutParams.WRAP_CONTENT));
        // Pads the header by 15dp above and below, converted to pixels; at density 2.0 that is
        // 30px each.
        header.setPadding(0, dip2px(context, 15), 0, dip2px(context, 15));
        // Keeps the spinner visible at least 1000 ms and closes it over 500 ms; pinned content
        // stays still while the header moves.
        commentPtrFrame.setLoadingMinTime(1000);
        commentPtrFrame.setDurationToCloseHeader(500);
        commentPtrFrame.setPinContent(true);
        commentPtrFrame.setHeaderView(header);
        commentPtrFrame.addPtrUIHandler(header);
    }

    public int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds positive values to the nearest pixel: 15dp at
        // density 1.5 gives 22.5 + 0.5 = 23.
        return (int) (dpValue * scale + 0.5f);
    }


    private void getData() {
        HashMap<String, String> hm = new HashMap<>();
        hm.put("key", "YOUR_API_KEY");
        // The reply arrives in successCallback, or in errorCallback on failure.
        ht.getrequest("http://api.avatardata.cn/Nba/NomalRace", hm, NbaListActivity.this, false);
    }

    /**
     * One list object is shared with the adapter for the activity's life; each successful reply
     * clears it and refills it in place.
     */
    private ArrayList<ScDataMod> scDataModArrayList = new ArrayList<>();

    @Override
    public void successCallback(int flag, String taskKey, JSONObject result)
            throws JSONException {
        Log.e("GETNEWS", result.toString());
        JSONArray trjsonar;
        try {
            // Only a "reason" of exactly "Succes" replaces the rows. Any other value leaves the list
            // as it is, but the refresh still completes below.
            if (result.getString("reason").equals("Succes")) {
                scDataModArrayList.clear();
                // Expects result.list, where each entry has a "title" and a "tr" array. Two days
                // with 3 and 2 games give 5 rows, the first 3 tagged with the first title.
                JSONArray jsonArray = result.getJSONObject("result").getJSONArray("list");
                for (int i = 0; i < jsonArray.length(); i++) {
                    trjsonar = jsonArray.getJSONObject(i).getJSONArray("tr");
                    String timetitle = jsonArray.getJSONObject(i).getString("title");
                    for (int j = 0; j < trjsonar.length(); j++) {
                        // getString returns the element's JSON text, which Gson then maps onto
                        // ScDataMod.
                        ScDataMod scDataMod = mGson.fromJson(trjsonar.getString(j), ScDataMod.class);
                        scDataMod.setTime(timetitle);
                        scDataModArrayList.add(scDataMod);
                    }
                }
            }
        } catch (JSONException e1) {
            // A parse error stops the loop, so rows added before it stay in the list.
            e1.printStackTrace();
        }
        // Runs even when the reason did not match or parsing failed, so the adapter always
        // refreshes and the header always closes.
        scAdapter.setNewData(scDataModArrayList);
        if (ptr_header != null) {
            ptr_header.refreshComplete();
        }
    }

    /**
     * Builds KjListMod items from result.list, filling each item's prize list from its own "prize"
     * array. On a JSONException it returns the items parsed so far.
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
        // The list keeps its previous rows; only the refresh spinner is closed.
        if (ptr_header != null)
            ptr_header.refreshComplete();
    }
}
