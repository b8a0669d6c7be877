/*
 * Shows a frequency analysis of drawn codes. It fetches recent draw history for one lottery id and
 * a chosen number of draws, pools every drawn code and counts how often each occurs. It then
 * splits the sorted counts into three seven-column grids. The first load runs synchronously in
 * load() and stores the response in job, and createLoadedView parses job through initsView before
 * building the adapters. Later queries go through getData asynchronously; successCallback stores
 * the new response in job, reruns the same parse, count and split, and hands the new lists to the
 * adapters.
 */
package com.seltetix.saiche.at;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.seltetix.saiche.R;
import com.seltetix.saiche.adapter.LrCodeAdapter;
import com.seltetix.saiche.http.HttpCallBack;
import com.seltetix.saiche.http.HttpTask;
import com.seltetix.saiche.model.CodeMod;
import com.seltetix.saiche.model.CpTypeMod;
import com.seltetix.saiche.model.KjListMod;
import com.seltetix.saiche.model.order;
import com.seltetix.saiche.mybase.BaseLoading;
import com.seltetix.saiche.mybase.LoadingPage;
import com.seltetix.saiche.mybase.TitleBar;
import com.seltetix.saiche.utils.StringUtils;
import com.seltetix.saiche.utils.ToastHelper;
import com.seltetix.saiche.utils.UIUtils;
import com.seltetix.saiche.utils.ViewUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LRfxActivity extends BaseLoading implements HttpCallBack {
    private HttpTask mHttpTask;
    TextView qishu_tv;
    TextView caizhong_tv;
    TextView login_tv;
    RecyclerView leng_rv;
    RecyclerView re_rv;
    RecyclerView wen_rv;
    LrCodeAdapter reCodeAdapter;
    LrCodeAdapter lengCodeAdapter;
    LrCodeAdapter wenCodeAdapter;
    /**
     * Query parameters for both the first load and later queries: lottery id and number of draws
     * requested. caipiaoname is only the label shown.
     */
    String caipiaoid="11";
    String caipiaoname="双色球";
    String qs="20";
    /**
     * codehas maps each code string to its occurrence count. allcodelist holds every code from
     * every draw, duplicates included. codeModArrayList holds one CodeMod per distinct code after
     * sorting.
     */
    HashMap<String,Integer> codehas=new HashMap<>();
    ArrayList<String> allcodelist=new ArrayList<>();
    ArrayList<CodeMod> codeModArrayList=new ArrayList<>();
    ArrayList<CodeMod> wencodelist=new ArrayList<>();
    ArrayList<CodeMod> rencodelist=new ArrayList<>();
    ArrayList<CodeMod> lengcodelist=new ArrayList<>();
    JSONObject job;
    /**
     * Draw counts offered by the count dialog; the chosen entry is sent as the num parameter.
     */
    String[] qislist=new String[]{"10","20","30","40","50","80","100"};
    @Override
    public void initView() {
        view = LayoutInflater.from(context).inflate(R.layout.home_pager, null);
        setContentView(view);
        initTitle();
        titleBar=new TitleBar(context);
        titleBar.setTitle("冷热分析");
        loadingState();
    }

    @Override
    public View createLoadedView() {
        View mView=UIUtils.inflate(R.layout.activity_lrfx);
        qishu_tv= ViewUtils.findViewById(mView,R.id.qishu_tv);
        caizhong_tv= ViewUtils.findViewById(mView,R.id.caizhong_tv);
        login_tv= ViewUtils.findViewById(mView,R.id.login_tv);
        leng_rv= ViewUtils.findViewById(mView,R.id.leng_rv);
        re_rv= ViewUtils.findViewById(mView,R.id.re_rv);
        wen_rv= ViewUtils.findViewById(mView,R.id.wen_rv);
        qishu_tv.setText(qs);
        caizhong_tv.setText(caipiaoname);
        // Must run before the adapters are built: initsView replaces the three list fields with
        // new objects, and each adapter keeps whatever list the field holds when it is
        // constructed.
        initsView();

        // The leng grid holds the last sorted entry.
        lengCodeAdapter = new LrCodeAdapter(R.layout.listitem_code,lengcodelist);
        leng_rv.setLayoutManager(new GridLayoutManager(context, 7));
        leng_rv.setAdapter(lengCodeAdapter);

        wenCodeAdapter = new LrCodeAdapter(R.layout.listitem_code,wencodelist);
        wen_rv.setLayoutManager(new GridLayoutManager(context, 7));
        wen_rv.setAdapter(wenCodeAdapter);

        reCodeAdapter = new LrCodeAdapter(R.layout.listitem_code,rencodelist);
        re_rv.setLayoutManager(new GridLayoutManager(context, 7));
        re_rv.setAdapter(reCodeAdapter);
        login_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getData();
            }
        });
        qishu_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showxzqsDialog(qislist);
            }
        });
        caizhong_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(LRfxActivity.this, CzSelectListActivity.class);
                // Request code 99; onActivityResult acts only when the returned result code is 99.
                startActivityForResult(intent, 99);
            }
        });
        return mView;
    }

    @Override
    public LoadingPage.LoadResult load() {
        // Runs the first query synchronously and stores the response in job for createLoadedView
        // to parse; SUCCEED is returned whatever the response.
        mHttpTask=new HttpTask(this,this);
        HashMap<String, String> hm = new HashMap<>();
        hm.put("caipiaoid", caipiaoid);
        hm.put("num", qs);
        job=mHttpTask.getSyncRequest("http://jisucpkj.market.alicloudapi.com/caipiao/history", hm, this);
        return LoadingPage.LoadResult.SUCCEED;
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        System.out.println("onActivityResultonActivityResult");
        // The new caipiaoid takes effect at the next getData; the grids are not reloaded here.
        if (resultCode == 99) {
            CpTypeMod cpTypeMod=(CpTypeMod) data.getSerializableExtra("CpTypeMod");
            caizhong_tv.setText(cpTypeMod.getName());
            caipiaoid=cpTypeMod.getCaipiaoid();
        }
    }
    // Sorted counts: first entry is hot, last is cold, the rest are steady
    private void initsView() {
        // Order matters: analysisData refills allcodelist from job, then ansecodenum counts and
        // sorts it into codeModArrayList, which the loop below splits.
        analysisData(job);
        ansecodenum();
        rencodelist=new ArrayList<>();
        lengcodelist=new ArrayList<>();
        wencodelist=new ArrayList<>();
        // Example: with 5 sorted entries, index 0 goes to rencodelist, index 4 to lengcodelist and
        // indices 1 to 3 to wencodelist. With one entry only rencodelist gets it, and with two
        // wencodelist stays empty.
        for(int i=0;i<codeModArrayList.size();i++){
            if(i==0){
                rencodelist.add(codeModArrayList.get(i));
                Log.e("rerere",codeModArrayList.get(i).getNumber() +"==");
            }else if(i==codeModArrayList.size()-1){
                lengcodelist.add(codeModArrayList.get(i));
                Log.e("lengrere",codeModArrayList.get(i).getNumber() +"==");
            }else{
                Log.e("wenwen",codeModArrayList.get(i).getNumber()+"==");
                wencodelist.add(codeModArrayList.get(i));
            }
        }
    }

    private void getData(){
        HashMap<String, String> hm = new HashMap<>();
        hm.put("caipiaoid", caipiaoid);
        hm.put("num", qs);
        mHttpTask.getrequest("http://jisucpkj.market.alicloudapi.com/caipiao/history", hm, this, true);
    }
    private void ansecodenum(){
        Log.e("allcodesize",allcodelist.size()+"===");
        codehas.clear();
        codehas=new HashMap<>();
        codeModArrayList.clear();
        // A code seen before has its count raised by one, and a new code starts at 1. For example
        // ["01","05","01"] gives 01 with 2 and 05 with 1.
        for(int i=0;i<allcodelist.size();i++){
            if(codehas.containsKey(allcodelist.get(i))){
                int cishu=codehas.get(allcodelist.get(i));
                codehas.put(allcodelist.get(i),cishu+1);
            }else{
                codehas.put(allcodelist.get(i),1);
            }
        }
        // HashMap iteration order is not defined, so the list order before sorting is arbitrary.
        // Collections.sort is stable, so entries the order comparator treats as equal keep that
        // arbitrary order.
        for (Map.Entry<String, Integer> entry : codehas.entrySet()) {
            System.out.println("key= " + entry.getKey() + " and value= "
                    + String.valueOf(entry.getValue()));
            CodeMod codeMod=new CodeMod();
            codeMod.setCode(entry.getKey());
            codeMod.setNumber(entry.getValue());
            codeModArrayList.add(codeMod);
        }
        Collections.sort(codeModArrayList, new order());
    }
    private void showxzqsDialog(final String[] items){
        AlertDialog.Builder listDialog = new AlertDialog.Builder(this);
        listDialog.setTitle("请选择你要查询的期数!");
        listDialog.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only records the new count and label; nothing is fetched until the query button
                // is pressed.
                qs=items[which];
                qishu_tv.setText(items[which]);
            }
        });
        listDialog.show();
    }
    private void analysisData(JSONObject job) {
        // Replaced on each parse so codes from an earlier response don't carry over.
        allcodelist=new ArrayList<>();
        try {
            JSONArray ja = job.getJSONObject("result").getJSONArray("list");
            Log.e("ja.seieee", ja.length() + "==");
            for (int i = 0; i < ja.length(); i++) {
                // Main and reference codes of each draw are pooled into one list, so a code string
                // appearing in both parts is counted together.
                KjListMod kjListMod = mGson.fromJson(ja.get(i).toString(), KjListMod.class);
                ArrayList<String> codelist=setupOpenDatas(kjListMod.getNumber(),kjListMod.getRefernumber());
                for(int y=0;y<codelist.size();y++){
                    allcodelist.add(codelist.get(y));
                }
            }
        } catch (JSONException e) {
            // The loop stops at the first JSONException, and codes collected from draws before the
            // failing one are kept.
            e.printStackTrace();
        }
    }
    private ArrayList<String> setupOpenDatas(String openResult,String refernumber) {

        // Splits on single spaces: "01 07 12" gives three codes. refernumber is appended only when
        // StringUtils.isEmpty reports it non-empty.
        String[] splitString = openResult.split(" ");
        ArrayList<String> numberList = new ArrayList<>();

        for (int i = 0; i < splitString.length; i++) {
            numberList.add(splitString[i]);
        }
        if (!StringUtils.isEmpty(refernumber)) {
            String[] splitString2 = refernumber.split(" ");
            for (int i = 0; i < splitString2.length; i++) {
                numberList.add(splitString2[i]);
            }
        }
        return numberList;
    }
    @Override
    public void successCallback(int flag, String taskKey, JSONObject result) throws JSONException {
        // initsView rebuilds the lists as new objects, so they must be handed to the adapters
        // again; until then the adapters still hold the previous lists.
        job=result;
        initsView();
        lengCodeAdapter.setNewData(lengcodelist);
        wenCodeAdapter.setNewData(wencodelist);
        reCodeAdapter.setNewData(rencodelist);
    }
    @Override
    public void errorCallback(int flag, String taskKey, String arg) {
        ToastHelper.showToast(this, "数据加载出错请重试!");
    }
}
