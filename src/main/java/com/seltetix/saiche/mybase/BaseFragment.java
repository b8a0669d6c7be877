/*
 * Base fragment that shows a LoadingPage inside a shared layout and leaves data loading and the
 * loaded view to subclasses. The constructor builds the page so that its load and createLoadedView
 * forward to this fragment's abstract methods. onCreateView inflates fragment_pager, builds a Gson
 * instance, runs the init hook and then loadingState, which attaches the page, applies any
 * empty-state text and image, and shows it. Subclasses should set nodataText and nodataImgId in
 * init so the values are in place when loadingState reads them.
 */
package com.seltetix.saiche.mybase;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.seltetix.saiche.R;
import com.seltetix.saiche.utils.StringUtils;
import com.seltetix.saiche.utils.UIUtils;
import com.seltetix.saiche.utils.ViewUtils;

import java.lang.reflect.Modifier;

/**
 * 基类
 */

public abstract class BaseFragment extends Fragment {
    public View view;
    public FrameLayout fl_home_pager;
    public String nodataText = null;// 提示数据
    public int nodataImgId = 0;// 标识图标
    public Button gobtn;
    public Context context;
    public Gson mGson;

    /**
     * 真正用来展示视图的容器
     */
    protected LoadingPage mContentView;

    public BaseFragment() {
        if (mContentView == null) {
            mContentView = new LoadingPage(UIUtils.getContext()) {

                @Override
                public LoadResult load() {
                    return BaseFragment.this.load();
                }

                @Override
                public View createLoadedView() {
                    return BaseFragment.this.createLoadedView();
                }
            };
        } else {
            ViewUtils.removeSelfFromParent(mContentView);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_pager, container, false);
        context = getActivity();


        fl_home_pager = view.findViewById(R.id.fl_home_pager);
        GsonBuilder builder = new GsonBuilder();

        // Gson's default skips only transient and static fields; naming the modifiers here
        // replaces that set, so final fields are left out as well.
        builder.excludeFieldsWithModifiers(Modifier.FINAL,
                Modifier.TRANSIENT, Modifier.STATIC);
        mGson = builder.create();

        init();
        loadingState();
        return view;
    }

    protected void init() {

    }

    public void loadingState() {

        // A View can have only one parent, so if an earlier onCreateView left the page in an old
        // container, that container is emptied first; otherwise addView would throw
        // IllegalStateException. Every child of that parent is removed, not just the page.
        final ViewGroup p = (ViewGroup) mContentView.getParent();
        if (p != null) {
            p.removeAllViewsInLayout();
        }

        fl_home_pager.addView(mContentView);

        if (!StringUtils.isEmpty(nodataText)) {
            mContentView.nodatatv.setText(nodataText);// 标题
        }
        if (nodataImgId != 0) {
            mContentView.nodataiv.setBackgroundResource(nodataImgId);
        }
        mContentView.show();
    }

    /**
     * 加载数据
     *
     * @return 对应的加载状态
     */
    public abstract LoadingPage.LoadResult load();

    /**
     * 创建一个有数据的界面
     */
    public abstract View createLoadedView();


    @Override
    public void onDestroy() {
        super.onDestroy();

    }
}
