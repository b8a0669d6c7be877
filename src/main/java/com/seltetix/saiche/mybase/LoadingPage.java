package com.seltetix.saiche.mybase;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.seltetix.saiche.R;
import com.seltetix.saiche.utils.UIUtils;

/**
 * Shows a loading state while load() runs off the main thread, then the view from
 * createLoadedView(), or the error or empty state.
 */
public abstract class LoadingPage extends FrameLayout {

    public enum LoadResult {
        ERROR, EMPTY, SUCCEED
    }

    private View loadingView;
    private View errorView;
    private View emptyView;
    private View loadedView;
    public TextView nodatatv;// 无数据提示
    public ImageView nodataiv;// 无数据图标
    private Handler mHandler = new Handler(Looper.getMainLooper());

    public LoadingPage(Context context) {
        super(context);
        loadingView = UIUtils.inflate(R.layout.loadingpage_loading);
        errorView = UIUtils.inflate(R.layout.loadingpage_error);
        emptyView = UIUtils.inflate(R.layout.loadingpage_empty);
        nodatatv = emptyView.findViewById(R.id.loadingpage_nodata_tv);
        nodataiv = emptyView.findViewById(R.id.loadingpage_nodata_iv);
        addView(loadingView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(errorView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(emptyView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        showState(loadingView);
    }

    /**
     * Call on the main thread. load() runs on a background thread; its result is shown on the
     * main thread.
     */
    public void show() {
        showState(loadingView);
        new Thread(new Runnable() {
            @Override
            public void run() {
                final LoadResult result = load();
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        showResult(result);
                    }
                });
            }
        }).start();
    }

    private void showResult(LoadResult result) {
        if (result == LoadResult.SUCCEED) {
            // A later show() replaces the view built by the previous one.
            if (loadedView != null) {
                removeView(loadedView);
            }
            loadedView = createLoadedView();
            addView(loadedView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            showState(loadedView);
        } else if (result == LoadResult.EMPTY) {
            showState(emptyView);
        } else {
            showState(errorView);
        }
    }

    private void showState(View shown) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setVisibility(child == shown ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 加载数据, runs off the main thread
     */
    public abstract LoadResult load();

    /**
     * 创建一个有数据的界面, runs on the main thread
     */
    public abstract View createLoadedView();
}
