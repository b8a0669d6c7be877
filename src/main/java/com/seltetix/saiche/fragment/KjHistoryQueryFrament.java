/*
 * Lets the user pick a lottery type and open its draw history list; this fragment sends no request
 * itself. The selector opens CzSelectListActivity for a result, and onActivityResult stores the
 * returned CpTypeMod and shows its name. The button then passes that type's id and name to
 * MyKjListActivity. Without a selection that carries an id, the button shows a prompt instead.
 */
package com.seltetix.saiche.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seltetix.saiche.R;
import com.seltetix.saiche.at.CzSelectListActivity;
import com.seltetix.saiche.at.MyKjListActivity;
import com.seltetix.saiche.http.HttpCallBack;
import com.seltetix.saiche.http.HttpTask;
import com.seltetix.saiche.model.CpTypeMod;
import com.seltetix.saiche.mybase.BaseFragment;
import com.seltetix.saiche.mybase.LoadingPage;
import com.seltetix.saiche.utils.StringUtils;
import com.seltetix.saiche.utils.ToastHelper;
import com.seltetix.saiche.utils.UIUtils;
import com.seltetix.saiche.utils.ViewUtils;

import org.json.JSONObject;

public class KjHistoryQueryFrament extends BaseFragment implements HttpCallBack {
    LinearLayout select_cz_ll;
    TextView caizhong_tv,login_tv;
    HttpTask ht;

    /**
     * Null until a selection returns; the button handler checks both it and its id before starting
     * the list screen.
     */
    CpTypeMod cpTypeMod = null;

    @Override
    public View createLoadedView() {
        View mView = UIUtils.inflate(R.layout.fragment_kjlistquery);
        ht = new HttpTask(getActivity(), this);
        select_cz_ll = ViewUtils.findViewById(mView, R.id.select_cz_ll);
        caizhong_tv = ViewUtils.findViewById(mView, R.id.caizhong_tv);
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
                if(cpTypeMod != null && !StringUtils.isEmpty(cpTypeMod.getCaipiaoid()))
                {
                    Intent intent =
                            new Intent(getActivity(), MyKjListActivity.class);
                    // These are the same two extras the home grids send, so the list screen is
                    // opened the same way from either place.
                    intent.putExtra("caipiaoid", cpTypeMod.getCaipiaoid());
                    intent.putExtra("caipiaoname", cpTypeMod.getName());
                    startActivity(intent);
                }else
                {
                    ToastHelper.showToast(getActivity(),"请选择你要查询的彩种");
                }
            }
        });
        return mView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        System.out.println("onActivityResultonActivityResult");

        // Only resultCode 99 is treated as a selection, and the chosen type is read from the
        // CpTypeMod extra.
        if (resultCode == 99) {
            cpTypeMod = (CpTypeMod) data.getSerializableExtra("CpTypeMod");
            caizhong_tv.setText(cpTypeMod.getName());

        }
    }



    @Override
    public LoadingPage.LoadResult load() {
        ht = new HttpTask(getActivity(), this);

        return LoadingPage.LoadResult.SUCCEED;
    }

    @Override
    public void errorCallback(int flag, String taskKey, String arg) {
        ToastHelper.showToast(getActivity(),arg);
    }

    @Override
    public void successCallback(int flag, String taskKey, JSONObject result) {

    }



    @Override
    public void onResume() {
        super.onResume();
    }
}
