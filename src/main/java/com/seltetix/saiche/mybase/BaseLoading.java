/*
 * Activity counterpart of the fragment base. The constructor adds this instance to the inherited
 * mActivities and builds a LoadingPage whose load and createLoadedView forward to the subclass;
 * onDestroy removes the instance from mActivities again. A subclass must assign view and call
 * initTitle to find fl_home_pager before calling loadingState, which adds the page, applies the
 * empty-state text and image, and shows it. check maps a loaded result to a page state.
 */
package com.seltetix.saiche.mybase;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.seltetix.saiche.R;
import com.seltetix.saiche.utils.StringUtils;
import com.seltetix.saiche.utils.UIUtils;
import com.seltetix.saiche.utils.ViewUtils;

import java.util.List;

public abstract class BaseLoading extends BaseActivity {

    protected TitleBar titleBar;
    public Button gobtn;
    public FrameLayout fl_home_pager;
    public View view;
    public String nodataText = null;// 提示数据
    public int nodataImgId = 0;// 标识图标
    public Context context = this;

    public BaseLoading() {
        mActivities.add(this);
        if (mContentView == null) {
            mContentView = new LoadingPage(UIUtils.getContext()) {

                @Override
                public LoadResult load() {
                    return BaseLoading.this.load();
                }

                @Override
                public View createLoadedView() {
                    return BaseLoading.this.createLoadedView();
                }
            };
        } else {
            ViewUtils.removeSelfFromParent(mContentView);
        }
    }

    /**
     * 真正用来展示视图的容器
     */
    protected LoadingPage mContentView;

    public void show() {
        if (mContentView != null) {
            mContentView.show();
        }
    }

    /**
     * Null gives ERROR, an empty List gives EMPTY, and anything else, including a non-List object,
     * gives SUCCEED; for example, an empty ArrayList yields EMPTY and one holding a single item
     * yields SUCCEED.
     */
    public LoadingPage.LoadResult check(Object obj) {
        if (obj == null) {
            return LoadingPage.LoadResult.ERROR;
        }
        if (obj instanceof List<?>) {
            List<?> list = (List<?>) obj;
            if (list.size() == 0) {
                return LoadingPage.LoadResult.EMPTY;
            }
        }
        return LoadingPage.LoadResult.SUCCEED;
    }

    /**
     * Unlike the fragment version, nothing here detaches the page from an earlier parent, so call
     * this only once per activity.
     */
    public void loadingState() {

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

    public void initTitle() {
        fl_home_pager = view.findViewById(R.id.fl_home_pager);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mActivities.remove(this);
    }
}
