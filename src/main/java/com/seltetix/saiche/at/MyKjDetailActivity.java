/*
 * Shows the details of one draw passed in through the intent. The KjListMod extra supplies the
 * issue number, open date, sales total, prize rows and drawn codes, and the caipiaoname extra
 * builds the title. No request is made: load() returns SUCCEED at once, createLoadedView fills
 * every view from that object, and the HTTP callbacks do nothing.
 */
package com.seltetix.saiche.at;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.seltetix.saiche.R;
import com.seltetix.saiche.adapter.KjCodeAdapter;
import com.seltetix.saiche.adapter.KjDetailListAdapter;
import com.seltetix.saiche.http.HttpCallBack;
import com.seltetix.saiche.model.CodeMod;
import com.seltetix.saiche.model.KjListMod;
import com.seltetix.saiche.mybase.BaseLoading;
import com.seltetix.saiche.mybase.LoadingPage;
import com.seltetix.saiche.mybase.TitleBar;
import com.seltetix.saiche.utils.StringUtils;
import com.seltetix.saiche.utils.UIUtils;
import com.seltetix.saiche.utils.ViewUtils;
import com.seltetix.saiche.view.MyListView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class MyKjDetailActivity extends BaseLoading implements HttpCallBack {
    MyListView mylistview;
    KjListMod kjListMod;
    TextView issueno;
    TextView saleamount;
    TextView kjtime;
    TextView kjnumber;
    KjCodeAdapter openCodeAdapter;
    RecyclerView rvOpenResult;
    KjDetailListAdapter kjDetailListAdapter;
    String titles;
    @Override
    public void initView() {
        view = LayoutInflater.from(context).inflate(R.layout.home_pager, null);
        setContentView(view);
        initTitle();
        titleBar=new TitleBar(context);
        // Both extras must be present. The KjListMod is read before the title is built because the
        // title includes its issue number.
        kjListMod=(KjListMod)getIntent().getExtras().getSerializable("KjListMod");
        titles=getIntent().getStringExtra("caipiaoname");
        titleBar.setTitle(titles+"第"+kjListMod.getIssueno()+"开奖详情");
        loadingState();
    }

    @Override
    public View createLoadedView() {
        View mView=UIUtils.inflate(R.layout.activity_kjdetail);
        mylistview= ViewUtils.findViewById(mView,R.id.mylistview);
        issueno= ViewUtils.findViewById(mView,R.id.tv_title_item);
        kjtime= ViewUtils.findViewById(mView,R.id.tv_time_item);
        saleamount= ViewUtils.findViewById(mView,R.id.saleamount);
        rvOpenResult= ViewUtils.findViewById(mView,R.id.rvOpenResult);
        issueno.setText("期号: "+kjListMod.getIssueno());
        kjtime.setText("开奖时间: "+kjListMod.getOpendate());
        saleamount.setText("销售总量: "+kjListMod.getSaleamount());
        // Prize rows come from the list attached to the draw when the list screen parsed it, and
        // that list may be empty.
        kjDetailListAdapter=new KjDetailListAdapter(this,kjListMod.getPrizeModArrayList());
        mylistview.setAdapter(kjDetailListAdapter);
        // The code grid shows seven codes per row, main codes first and reference codes after.
        openCodeAdapter = new KjCodeAdapter(R.layout.listitem_code, setupOpenDatas(kjListMod.getNumber(),kjListMod.getRefernumber()));
        rvOpenResult.setLayoutManager(new GridLayoutManager(this, 7));
        rvOpenResult.setAdapter(openCodeAdapter);
        return mView;
    }

    @Override
    public LoadingPage.LoadResult load() {
        return LoadingPage.LoadResult.SUCCEED;
    }
    /**
     * Builds one CodeMod per space-separated code, tagging main codes "1" and reference codes "2".
     * For example, number "03 09" with refernumber "14" gives 03 and 09 as type 1 and 14 as type
     * 2. Reference codes are added only when StringUtils.isEmpty reports refernumber non-empty.
     */
    private ArrayList<CodeMod> setupOpenDatas(String openResult,String refernumber) {

        String[] splitString = openResult.split(" ");
        ArrayList<CodeMod> numberList = new ArrayList<>();

        for (int i = 0; i < splitString.length; i++) {
            CodeMod codeMod=new CodeMod();
            codeMod.setCode(splitString[i]);
            codeMod.setCodetype("1");
            numberList.add(codeMod);
        }
        if (!StringUtils.isEmpty(refernumber)) {
            String[] splitString2 = refernumber.split(" ");
            for (int i = 0; i < splitString2.length; i++) {
                CodeMod codeMod=new CodeMod();
                codeMod.setCode(splitString2[i]);
                codeMod.setCodetype("2");
                numberList.add(codeMod);
            }
        }
        return numberList;
    }

    @Override
    public void successCallback(int flag, String taskKey, JSONObject result) throws JSONException {

    }

    @Override
    public void errorCallback(int flag, String taskKey, String arg) {

    }
}
