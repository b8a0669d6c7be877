/*
 * Builds a profile-style menu screen for the BaseFragment loading flow. load() only creates an
 * HttpTask with this fragment as callback and reports SUCCEED without sending anything.
 * createLoadedView() then inflates the layout, shows the logo as a round image and wires four
 * rows. The version row shows a fixed toast, the feedback row opens a message dialog, the about
 * row starts AboutActivity with a title and page address, and the share row opens a plain-text
 * share chooser. No request is sent here; errorCallback would turn any failure text into a toast,
 * and successCallback ignores results.
 */
package com.seltetix.saiche.fragment;

import android.content.Intent;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.seltetix.saiche.R;
import com.seltetix.saiche.at.AboutActivity;
import com.seltetix.saiche.http.HttpCallBack;
import com.seltetix.saiche.http.HttpTask;
import com.seltetix.saiche.mybase.BaseFragment;
import com.seltetix.saiche.mybase.LoadingPage;
import com.seltetix.saiche.ui.view.MyAlertDialog;
import com.seltetix.saiche.utils.FrescoLoadUntil;
import com.seltetix.saiche.utils.ToastHelper;
import com.seltetix.saiche.utils.UIUtils;
import com.seltetix.saiche.utils.ViewUtils;

import org.json.JSONObject;

public class MineFrament extends BaseFragment implements HttpCallBack {

    RelativeLayout about_rl;
    RelativeLayout code_rl;
    SimpleDraweeView head;
    HttpTask ht;
    RelativeLayout rl_fk, rl_share;
    @Override
    public View createLoadedView() {
        View mView = UIUtils.inflate(R.layout.fragment_mine);
        about_rl = ViewUtils.findViewById(mView, R.id.about_rl);
        rl_share = ViewUtils.findViewById(mView, R.id.rl_share);
        code_rl = ViewUtils.findViewById(mView, R.id.code_rl);
        head = ViewUtils.findViewById(mView,R.id.head);
        rl_fk = ViewUtils.findViewById(mView, R.id.rl_fk);
        // Loads the logo from a drawable resource URI through Fresco, with round options so the
        // header image is drawn as a circle.
        FrescoLoadUntil.displayImage(head, "res://com.merchant.cn/" + R.mipmap.ic_logo, FrescoLoadUntil.getRoundOptions(getActivity()));


        code_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only shows a fixed toast; no version lookup is made.
                Toast.makeText(getActivity(),"当前已是最新版本",Toast.LENGTH_SHORT).show();
            }
        });
        rl_fk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The positive listener has no body, so the dialog's button adds no action of its
                // own here.
                showMsgDialog("使用中遇到什么问题，请联系\nfeedback@mail.example寻求帮助\n希望你早日中大奖", new MyAlertDialog.OnPositiveClickListener() {
                    @Override
                    public void onPositiveClickListener(View v) {

                    }
                });
            }
        });
        about_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), AboutActivity.class);
                // The extras are passed under the keys "title" and "wapurl"; the receiving
                // activity must read the same keys to get them.
                intent.putExtra("title","体验室");
                intent.putExtra("wapurl","https://vipc.cn/ssq/checkup");
                startActivity(intent);
            }
        });
        rl_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_TEXT, "给你分享一个免费好用的时时彩计划宝典，内含福彩对号助手，彩票号码冷热分析，今日NBA比分，多个彩种开奖查询等，应用市场内搜索：时时彩计划宝典, 下载即可");
                intent.setType("text/plain");
                // createChooser makes the system show an app picker each time instead of going
                // straight to a default share target.
                startActivity(Intent.createChooser(intent, "share"));
            }
        });
        return mView;
    }

    @Override
    public LoadingPage.LoadResult load() {
        // Responses from this HttpTask come back to successCallback and errorCallback below;
        // SUCCEED is returned at once without waiting on any request.
        ht = new HttpTask(getActivity(),this);
        return LoadingPage.LoadResult.SUCCEED;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**-------------------- 消息框 --------------------**/
    public void showMsgDialog(String msg, MyAlertDialog.OnPositiveClickListener positiveListener){
        MyAlertDialog myAlertDialog = new MyAlertDialog(getActivity(), "提示", msg);
        myAlertDialog.setOnClickListener(positiveListener);
        // The width is changed after show() so it is applied to the window as the shown dialog
        // uses it.
        myAlertDialog.show();
        //对话框宽度
        WindowManager windowManager = getActivity().getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = myAlertDialog.getWindow().getAttributes();
        // Dialog width is the display width minus 200 pixels; on a 1080 px wide display it becomes
        // 880 px.
        lp.width  = display.getWidth() - 200;
        myAlertDialog.getWindow().setAttributes(lp);
    }
    @Override
    public void successCallback(int flag, String taskKey, JSONObject result) {

    }

    @Override
    public void errorCallback(int flag, String taskKey, String arg) {
        // Shows the error text passed up from the HTTP layer as a toast.
        ToastHelper.showToast(getActivity(),arg);
    }
}
