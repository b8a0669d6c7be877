/*
 * Binds draw results, one row per QgkjMod: the lottery name, the issue number inside the period
 * label, the draw date and the number balls.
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

public class DfcpAdapter extends BaseQuickAdapter<QgkjMod, BaseViewHolderBase> {

    Context context;

    QgkjMod item ;

    public DfcpAdapter(Context context, int layoutResId, List<QgkjMod> data) {
        super(layoutResId,data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolderBase helper, QgkjMod item) {
        this.item = item;
        helper.setText(R.id.tv_cpname,item.getCzname());
        helper.setText(R.id.tv_title_item,"第"+item.getKjIssue()+"期");
        helper.setText(R.id.tv_time_item,item.getKjdate());
        // kjznum supplies the main numbers and kjtnum the reference numbers, which are appended
        // after them with the second ball style.
        helper.setKjCodeAdapter(R.id.rvOpenResult,item.getKjznum(),item.getKjtnum(),context);

    }
}
