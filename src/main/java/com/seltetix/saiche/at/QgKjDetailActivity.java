/*
 * Shows the details of one lottery draw, all taken from the launching intent with no network
 * request. initView reads the serialized QgkjMod extra and the "caipiaoname" string, then builds
 * the title from the name and the issue number. createLoadedView binds the views and fills the
 * issue, draw time, sales and jackpot texts. It also fills a prize-tier list from the model and a
 * seven-column grid of drawn numbers. The load and HTTP callbacks do no work.
 */
package com.seltetix.saiche.at;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.seltetix.saiche.R;
import com.seltetix.saiche.adapter.KjCodeAdapter;
import com.seltetix.saiche.adapter.QgKjDetailListAdapter;
import com.seltetix.saiche.http.HttpCallBack;
import com.seltetix.saiche.model.CodeMod;
import com.seltetix.saiche.model.QgkjMod;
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

/**
 * 开奖详细
 */

public class QgKjDetailActivity extends BaseLoading implements
        HttpCallBack {

    /**
     * View references bound in createLoadedView.
     */
    TextView ljamount;
    MyListView mylistview;
    TextView issueno;
    TextView kjtime;
    TextView saleamount;
    RecyclerView rvOpenResult;

    String titles;
    QgKjDetailListAdapter kjDetailListAdapter;
    KjCodeAdapter openCodeAdapter;
    QgkjMod qgkjMod;

    @Override
    public void initView() {
        view = LayoutInflater.from(context).inflate(R.layout.home_pager, null);
        setContentView(view);
        initTitle();
        titleBar = new TitleBar(context);
        // The launching intent must carry extras holding a QgkjMod under "QgkjMod"; the title and
        // every view read from it.
        qgkjMod = (QgkjMod) getIntent().getExtras().getSerializable("QgkjMod");
        titles = getIntent().getStringExtra("caipiaoname");
        titleBar.setTitle(titles + "第" + qgkjMod.getKjIssue() + "期");
        // 加载数据进行界面更新
        loadingState();
    }

    @Override
    public View createLoadedView() {
        View mView = UIUtils.inflate(R.layout.activity_qgkjdetail);
        ljamount = ViewUtils.findViewById(mView, R.id.ljamount);
        mylistview = ViewUtils.findViewById(mView, R.id.mylistview);
        issueno = ViewUtils.findViewById(mView, R.id.tv_title_item);
        kjtime = ViewUtils.findViewById(mView, R.id.tv_time_item);
        saleamount = ViewUtils.findViewById(mView, R.id.saleamount);
        rvOpenResult = ViewUtils.findViewById(mView, R.id.rvOpenResult);
        issueno.setText("期号: " + qgkjMod.getKjIssue());
        kjtime.setText("开奖时间: " + qgkjMod.getKjdate());
        saleamount.setText("本期销售: " + qgkjMod.getTzmoney() + "元");
        ljamount.setText("奖池累计: " + qgkjMod.getJcmoney() + "元");
        // One list entry for each prize tier held in the model.
        kjDetailListAdapter = new QgKjDetailListAdapter(this, qgkjMod.getQgkjBonusModArrayList());
        mylistview.setAdapter(kjDetailListAdapter);
        //设置开奖列表
        openCodeAdapter = new KjCodeAdapter(R.layout.listitem_code, setupOpenDatas(qgkjMod.getKjznum(), qgkjMod.getKjtnum()));
        // Seven columns, so the number cells wrap onto a new row after every seventh one.
        rvOpenResult.setLayoutManager(new GridLayoutManager(this, 7));
        rvOpenResult.setAdapter(openCodeAdapter);
        return mView;
    }

    //开奖列表数据
    private ArrayList<CodeMod> setupOpenDatas(String openResult, String refernumber) {
        // Splits on single spaces: "01 05 12" gives three codes of type "1". A second group "03
        // 09" appends two codes of type "2", five cells in all. Doubled spaces yield empty codes.
        String[] splitString = openResult.split(" ");
        ArrayList<CodeMod> numberList = new ArrayList<>();
        for (int i = 0; i < splitString.length; i++) {
            CodeMod codeMod = new CodeMod();
            codeMod.setCode(splitString[i]);
            codeMod.setCodetype("1");
            numberList.add(codeMod);
        }
        // The second number group is optional; when it is empty, only the type "1" codes are
        // shown.
        if (!StringUtils.isEmpty(refernumber)) {
            String[] splitString2 = refernumber.split(" ");
            for (int i = 0; i < splitString2.length; i++) {
                CodeMod codeMod = new CodeMod();
                codeMod.setCode(splitString2[i]);
                codeMod.setCodetype("2");
                numberList.add(codeMod);
            }
        }
        return numberList;
    }

    @Override
    public LoadingPage.LoadResult load() {
        // Reports success at once, since every value is already in the intent.
        return LoadingPage.LoadResult.SUCCEED;
    }

    /**
     * Left empty because this screen sends no requests.
     */
    @Override
    public void successCallback(int flag, String taskKey, JSONObject result)
            throws JSONException {

    }

    /**
     * Likewise empty, since this screen sends no requests.
     */
    @Override
    public void errorCallback(int flag, String taskKey, String arg) {

    }
}
