/*
 * Binds each QgkjMod to a list row: the issue number wrapped in "第…期", the draw date, and the two
 * number arrays with the context for the nested result view.
 */
package com.seltetix.saiche.fragment;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.seltetix.saiche.R;
import com.seltetix.saiche.adapter.BaseViewHolderBase;
import com.seltetix.saiche.model.QgkjMod;

import java.util.List;

public class QgkjAdapter extends BaseQuickAdapter<QgkjMod, BaseViewHolderBase> {
    Context context;
    QgkjMod item;
    public QgkjAdapter(Context context, int layoutResId, List<QgkjMod> data) {
        super(layoutResId, data);
        this.context=context;
    }
    @Override
    protected void convert(BaseViewHolderBase helper, QgkjMod item) {
        // Holds only the most recently bound item; each convert call overwrites it.
        this.item=item;
        helper.setText(R.id.tv_title_item,"第"+item.getKjIssue()+"期");
        helper.setText(R.id.tv_time_item,item.getKjdate());
        helper.setKjCodeAdapter(R.id.rvOpenResult, item.getKjznum(),item.getKjtnum(),this.context);
    }


}
