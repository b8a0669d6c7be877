/*
 * Shows past draw results for one of three lotteries, picked by the "type" argument, in a
 * pull-to-refresh list. onCreateView sets up the refresh header and adapter, sets the title text
 * and cpname from type, and then posts an automatic refresh. The refresh handler calls getData,
 * which sends a GET through HttpTask with this fragment as the callback. successCallback rebuilds
 * the shared qgkjModArrayList, including each draw's nested bonus list, and hands it to the
 * adapter. Either callback closes the refresh header, and tapping a row opens QgKjDetailActivity
 * for that draw.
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
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.seltetix.saiche.R;
import com.seltetix.saiche.at.QgKjDetailActivity;
import com.seltetix.saiche.http.HttpCallBack;
import com.seltetix.saiche.http.HttpTask;
import com.seltetix.saiche.model.QgkjBonusMod;
import com.seltetix.saiche.model.QgkjMod;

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
public class QgkjFrament extends Fragment implements HttpCallBack {

    private RecyclerView mRv_container;
    HttpTask ht;
    /**
     * Set back to 1 at the start of every refresh; getData builds its URL without it.
     */
    int pageIndex = 1;
    Gson mGson;
    private QgkjAdapter qgkjAdapter;
    private TextView tvTitle;   //标题

    private PtrFrameLayout ptr_header;              //刷新头部
    /**
     * The adapter is built on this same list, and successCallback clears and refills it in place.
     */
    private ArrayList<QgkjMod> qgkjModArrayList = new ArrayList<>();       //数据集合

    int type=0;//0双色球 1福彩3D。2七乐彩
    /**
     * Sent to the detail screen as the "caipiaoname" extra; it stays empty when type is not 0, 1
     * or 2.
     */
    String cpname = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.qgkjframent, null);


        mGson = new Gson();
        ht = new HttpTask(getActivity(), this);

        // getArguments() must be non-null, so the fragment has to be created with a Bundle
        // (SSQFragment passes type 0). A missing key reads as 0.
        type = getArguments().getInt("type");

        mRv_container = v.findViewById(R.id.rv_container);
        ptr_header = v.findViewById(R.id.ptr_header);
        title_tvs = v.findViewById(R.id.title_tvs);
        // Both the refresh handler and the adapter must exist before the posted autoRefresh below
        // runs, because the response is written into qgkjAdapter.
        initPtrHeader();
        initAdapter();
        if (type==0){
            title_tvs.setText("开奖时间：周二、四 、日 21:15");
            cpname = "双色球";
        }else  if (type==1){
            title_tvs.setText("开奖时间：每天21:15");
            cpname = "福彩3D";
        }else
        if (type==2){
            title_tvs.setText("开奖时间：周一、三、五 21:15");
            cpname = "七乐彩";
        }

        // The zero delay defers the refresh until after onCreateView returns. autoRefresh(true)
        // then fires onRefreshBegin, which leads into getData.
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
        qgkjAdapter = new QgkjAdapter(getActivity(), R.layout.item_qgkj_list, qgkjModArrayList);
        // The parent is passed only to resolve layout params and the view is not attached; the
        // adapter shows it while the list is empty.
        View emptyView = getActivity().getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) mRv_container.getParent(), false);
        qgkjAdapter.setEmptyView(emptyView);
        mRv_container.setAdapter(qgkjAdapter);

        qgkjAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // 进入开奖页面

                Intent intent = new Intent();
                intent.setClass(getActivity(), QgKjDetailActivity.class);
                // The position indexes qgkjModArrayList, the same list the adapter shows.
                intent.putExtra("QgkjMod", qgkjModArrayList.get(position));
                intent.putExtra("caipiaoname",cpname);
                startActivity(intent);
            }
        });
    }

    private void initPtrHeader() {
        initFrameHeader(ptr_header, getActivity());
        ptr_header.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Runs getData on a later pass of the UI message loop instead of inside the
                // refresh-start callback itself.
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
                // A pull starts a refresh only when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });
    }

    /**
     * Header spinner colours come from R.array.color_black, with 15dp of padding above and below.
     * The spinner stays at least 1000 ms even on fast replies and closes over 500 ms.
     * setPinContent keeps the list still while the header overlays it, and addPtrUIHandler lets
     * the header animate with pull events.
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
     * Rounds half up to whole pixels, for example 15dp at density 3.0 gives 15*3+0.5=45.5, which
     * casts to 45, and at density 1.5 gives 23.
     */
    public int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Each branch asks for page 1 with 20 rows, differing only in the lottery parameter. The map
     * stays empty, so the URL carries every parameter.
     */
    private void getData() {

        HashMap<String, String> hm = new HashMap<>();
        String urls="";
        if (type==0){
            urls= "http://m.zhcw.com/clienth5.do?lottery=FC_SSQ&pageSize=20&pageNo=1&transactionType=300301&src=0000100001%7C6000003060";
        }else  if (type==1){
            urls= "http://m.zhcw.com/clienth5.do?lottery=FC_3D&pageSize=20&pageNo=1&transactionType=300301&src=0000100001%7C6000003060";
        }else
        if (type==2){
            urls= "http://m.zhcw.com/clienth5.do?lottery=FC_QLC&pageSize=20&pageNo=1&transactionType=300301&src=0000100001%7C6000003060";
        }
        ht.getrequest(urls, hm,
                getActivity(), false);


    }

    @Override
    public void successCallback(int flag, String taskKey, JSONObject result)
            throws JSONException {
        Log.e("GETNEWS", result.toString());
        try {

            // If dataList is missing, the throw comes before clear(), so the old rows stay. A
            // missing "bonus" array later on leaves only the rows parsed before it.
            JSONArray jsonArray = result.getJSONArray("dataList");
            qgkjModArrayList.clear();
            for (int i =0;i<jsonArray.length();i++){
                // Each element is read twice: Gson maps the flat fields, and org.json pulls out
                // "bonus", which becomes a list of QgkjBonusMod set on the draw.
                QgkjMod qgkjMod = mGson.fromJson(jsonArray.get(i).toString(), QgkjMod.class);
                JSONArray bonusarr = jsonArray.getJSONObject(i).getJSONArray("bonus");
                ArrayList <QgkjBonusMod> qgkjBonusModArrayList = new ArrayList<>();
                for (int j =0;j<bonusarr.length();j++){
                    QgkjBonusMod qgkjBonusMod = mGson.fromJson(bonusarr.get(j).toString(), QgkjBonusMod.class);
                    qgkjBonusModArrayList.add(qgkjBonusMod);
                }
                qgkjMod.setQgkjBonusModArrayList(qgkjBonusModArrayList);
                qgkjModArrayList.add(qgkjMod);

            }

        } catch (JSONException e1) {
            e1.printStackTrace();
        }


        // Runs after a failed parse too, so the adapter gets whatever the list holds at that
        // point, old or partial.
        qgkjAdapter.setNewData(qgkjModArrayList);
        if (ptr_header != null) {
            ptr_header.refreshComplete();
        }

    }

    @Override
    public void errorCallback(int flag, String taskKey, String arg) {
        // On failure the list keeps its previous rows; only the spinner is closed.
        if (ptr_header != null) {
            ptr_header.refreshComplete();
        }
    }

    /**
     * Assigned in onCreateView and holds the draw-schedule text chosen by type.
     */
    TextView title_tvs;

}
