/*
 * Lets the user look up one draw: the chosen lottery type and an issue number typed by hand are
 * sent as an asynchronous query, and the reply opens the draw detail screen. Tapping the selector
 * opens CzSelectListActivity for a result, and onActivityResult stores the returned CpTypeMod and
 * shows its name. The query button checks that a type with an id was chosen before sending, and
 * successCallback later reads cpTypeMod's name, relying on that check. Every request error shows
 * the same fixed toast.
 */
package com.seltetix.saiche.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seltetix.saiche.R;
import com.seltetix.saiche.at.CzSelectListActivity;
import com.seltetix.saiche.at.MyKjDetailActivity;
import com.seltetix.saiche.http.HttpCallBack;
import com.seltetix.saiche.http.HttpTask;
import com.seltetix.saiche.model.CpTypeMod;
import com.seltetix.saiche.model.KjListMod;
import com.seltetix.saiche.model.PrizeMod;
import com.seltetix.saiche.mybase.BaseFragment;
import com.seltetix.saiche.mybase.LoadingPage;
import com.seltetix.saiche.utils.StringUtils;
import com.seltetix.saiche.utils.ToastHelper;
import com.seltetix.saiche.utils.UIUtils;
import com.seltetix.saiche.utils.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class KjDetailQueryFrament extends BaseFragment implements HttpCallBack {
    LinearLayout select_cz_ll;
    TextView caizhong_tv,login_tv;
    EditText qihao_et ;
    HttpTask ht;

    /**
     * Stays null until a selection comes back; getKjDetail() tests for this before sending.
     */
    CpTypeMod cpTypeMod = null;

    @Override
    public View createLoadedView() {
        View mView = UIUtils.inflate(R.layout.fragment_kjdetailquery);
        ht = new HttpTask(getActivity(), this);
        select_cz_ll = ViewUtils.findViewById(mView, R.id.select_cz_ll);
        caizhong_tv = ViewUtils.findViewById(mView, R.id.caizhong_tv);
        qihao_et = ViewUtils.findViewById(mView, R.id.qihao_et);
        login_tv = ViewUtils.findViewById(mView, R.id.login_tv);
        select_cz_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), CzSelectListActivity.class);
                startActivityForResult(intent, 99);
            }
        });
        login_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getKjDetail();
            }
        });
        return mView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        System.out.println("onActivityResultonActivityResult");

        // Only resultCode 99 is taken as a selection, and data then carries the chosen CpTypeMod
        // under the key CpTypeMod.
        if (resultCode == 99) {
            cpTypeMod = (CpTypeMod) data.getSerializableExtra("CpTypeMod");
            caizhong_tv.setText(cpTypeMod.getName());

        }
    }

    /**
     * issueno is sent exactly as typed, even when it is an empty string. A null cpTypeMod or an
     * empty id shows a prompt instead of sending.
     */
    private void getKjDetail(){
        if(cpTypeMod != null && !StringUtils.isEmpty(cpTypeMod.getCaipiaoid()))
        {

            HashMap<String, String> hm = new HashMap<>();
            hm.put("caipiaoid", cpTypeMod.getCaipiaoid());
            hm.put("issueno", qihao_et.getText().toString());
            ht.getrequest("http://jisucpkj.market.alicloudapi.com/caipiao/query", hm, getActivity(), true);

        }else
        {
            ToastHelper.showToast(getActivity(),"请选择你要查询的彩种");
        }
    }

    private void renderview() {
    }

    @Override
    public LoadingPage.LoadResult load() {
        // Also builds an HttpTask bound to this fragment; whichever of the two assignments runs
        // last is the one getKjDetail() uses.
        ht = new HttpTask(getActivity(), this);

        return LoadingPage.LoadResult.SUCCEED;
    }

    @Override
    public void errorCallback(int flag, String taskKey, String arg) {
        ToastHelper.showToast(getActivity(),"查询出错，请检查你输入的期号与彩种名字!");
    }

    @Override
    public void successCallback(int flag, String taskKey, JSONObject result) {
        // Parses the reply with the same prize rule as HomeFrament.analysisData(), but sets only
        // the prize list; the display name is sent as a separate extra taken from the selected
        // CpTypeMod. A JSONException is printed and no screen opens.
        try {
            KjListMod kjListMod = mGson.fromJson(result.getString("result"), KjListMod.class);
            ArrayList<PrizeMod> prizeModArrayList = new ArrayList<>();
            if (result.getJSONObject("result").has("prize") && result.getJSONObject("result").getString("prize").length() > 0) {
                JSONArray prizeja = result.getJSONObject("result").getJSONArray("prize");
                for (int k = 0; k < prizeja.length(); k++) {
                    PrizeMod prizeMod = mGson.fromJson(prizeja.get(k).toString(), PrizeMod.class);
                    prizeModArrayList.add(prizeMod);
                }
            }
            kjListMod.setPrizeModArrayList(prizeModArrayList);
            Intent intent = new Intent();
            intent.setClass(getActivity(), MyKjDetailActivity.class);
            intent.putExtra("KjListMod", kjListMod);
            intent.putExtra("caipiaoname", cpTypeMod.getName());

            startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }



    @Override
    public void onResume() {
        super.onResume();
    }
}
