/*
 * Binds draw-result rows like DfcpAdapter but without the lottery name: the issue label, the draw
 * date and the number balls.
 */
package com.seltetix.saiche.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.seltetix.saiche.R;
import com.seltetix.saiche.model.QgkjMod;

import java.util.List;

/**
 *
 * @类名描述： 最新开奖adapter
 */

public class DfcpkjAdapter extends BaseQuickAdapter<QgkjMod, BaseViewHolderBase> {

    Context context;

    QgkjMod item ;

    public DfcpkjAdapter(Context context, int layoutResId, List<QgkjMod> data) {
        super(layoutResId,data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolderBase helper, QgkjMod item) {
        this.item = item;
        // The issue number is wrapped in the fixed period label text.
        helper.setText(R.id.tv_title_item,"第"+item.getKjIssue()+"期");
        helper.setText(R.id.tv_time_item,item.getKjdate());
        // Main numbers come from kjznum, and the reference numbers from kjtnum are drawn after
        // them.
        helper.setKjCodeAdapter(R.id.rvOpenResult,item.getKjznum(),item.getKjtnum(),context);

    }
}
