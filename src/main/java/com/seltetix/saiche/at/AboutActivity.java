/*
 * Shows a static about page within the BaseLoading flow. initView installs the shared home_pager
 * shell, sets the title and calls loadingState. load reports success without fetching anything.
 * createLoadedView inflates the about layout and shows the app logo through Fresco, taken from app
 * resources with the rounded options. The HTTP callbacks only report errors to the user.
 */
package com.seltetix.saiche.at;

import android.view.LayoutInflater;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.seltetix.saiche.R;
import com.seltetix.saiche.http.HttpCallBack;
import com.seltetix.saiche.http.HttpTask;
import com.seltetix.saiche.mybase.BaseLoading;
import com.seltetix.saiche.mybase.LoadingPage;
import com.seltetix.saiche.mybase.TitleBar;
import com.seltetix.saiche.utils.FrescoLoadUntil;
import com.seltetix.saiche.utils.ToastHelper;
import com.seltetix.saiche.utils.UIUtils;
import com.seltetix.saiche.utils.ViewUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class AboutActivity extends BaseLoading implements HttpCallBack {
    SimpleDraweeView head;
    JSONObject job;
    private HttpTask mHttpTask;

    @Override
    public void initView() {
        view = LayoutInflater.from(context).inflate(R.layout.home_pager, null);
        setContentView(view);
        initTitle();
        titleBar = new TitleBar(context);
        titleBar.setTitle("关于我们");
        loadingState();
    }

    @Override
    public View createLoadedView() {
        View mView = UIUtils.inflate(R.layout.activity_about);
        head = ViewUtils.findViewById(mView, R.id.head);
        FrescoLoadUntil.displayImage(head, "res://com.rlkj.fucp/" + R.mipmap.ic_logo, FrescoLoadUntil.getRoundOptions(this));
        return mView;
    }

    @Override
    public LoadingPage.LoadResult load() {
        mHttpTask = new HttpTask(this, this);
        // No data is needed, so success is returned unconditionally and the loaded view is built
        // from layout alone.
        return LoadingPage.LoadResult.SUCCEED;
    }

    @Override
    public void successCallback(int flag, String taskKey, JSONObject result) throws JSONException {

    }
    @Override
    public void errorCallback(int flag, String taskKey, String arg) {
        // Any failure reported here shows the same generic retry toast; flag, taskKey and arg are
        // ignored.
        ToastHelper.showToast(this, "数据加载出错请重试!");

    }

}
