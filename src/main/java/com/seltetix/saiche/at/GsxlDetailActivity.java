/*
 * Shows the details of one QgkjMod passed in as a serializable extra, without any network request.
 * initView reads the object and builds the title from the "caipiaoname" extra and the object's
 * issue. createLoadedView then fills four text views, a bonus list and a seven-column grid of
 * codes, so it depends on qgkjMod having been stored first. The HttpCallBack methods are empty.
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

public class GsxlDetailActivity extends BaseLoading implements HttpCallBack{
    TextView ljamount, issueno, kjtime, saleamount;
    MyListView mylistview;
    QgKjDetailListAdapter kjDetailListAdapter;
    QgkjMod qgkjMod;
    String titles;

    KjCodeAdapter openCodeAdapter;
    RecyclerView rvOpenResult;
    @Override
    public void initView() {
        view = LayoutInflater.from(context).inflate(R.layout.home_pager, null);
        setContentView(view);
        initTitle();
        titleBar = new TitleBar(context);
        // The extras must hold a QgkjMod under "QgkjMod". A missing value leaves qgkjMod null, and
        // the next getKjIssue call throws.
        qgkjMod=(QgkjMod)getIntent().getExtras().getSerializable("QgkjMod");
        titles=getIntent().getStringExtra("caipiaoname");
        // For a name "X" and issue 101, the title reads "X第101期".
        titleBar.setTitle(titles+"第"+qgkjMod.getKjIssue()+"期");
        loadingState();
    }

    @Override
    public View createLoadedView() {
        View mView = UIUtils.inflate(R.layout.activity_gsxl);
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
        // The list rows come from the bonus list carried on the passed object.
        kjDetailListAdapter=new QgKjDetailListAdapter(this,qgkjMod.getQgkjBonusModArrayList());

        mylistview.setAdapter(kjDetailListAdapter);
        // Main codes come first, tagged codetype "1", then reference codes, tagged "2".
        openCodeAdapter = new KjCodeAdapter(R.layout.listitem_code,
                setupOpenDatas(qgkjMod.getKjznum(), qgkjMod.getKjtnum()));
        // Seven spans per row: eight codes fill one row of seven and wrap the eighth onto a second
        // row.
        rvOpenResult.setLayoutManager(new GridLayoutManager(this, 7));
        rvOpenResult.setAdapter(openCodeAdapter);
        return mView;
    }

    @Override
    public LoadingPage.LoadResult load() {
        return LoadingPage.LoadResult.SUCCEED;
    }

    @Override
    public void successCallback(int flag, String taskKey, JSONObject result) throws JSONException {

    }

    @Override
    public void errorCallback(int flag, String taskKey, String arg) {

    }

    /**
     * Splits on single spaces, so "01 02 03" and "04" give four CodeMods typed 1, 1, 1, 2. Doubled
     * spaces produce empty codes, an empty openResult produces one empty code, and a null
     * openResult throws.
     */
    private ArrayList<CodeMod> setupOpenDatas(String openResult, String refernumber) {
        String[] splitString = openResult.split(" ");
        ArrayList<CodeMod> numberList = new ArrayList<CodeMod>();
        for (int i = 0; i < splitString.length; i++) {
            CodeMod codeMod = new CodeMod();
            codeMod.setCode(splitString[i]);
            codeMod.setCodetype("1");
            numberList.add(codeMod);
        }

        // Reference codes are optional and are skipped when StringUtils.isEmpty reports none.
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

}
