/*
 * Fills a row from an SSQxlMod: the labelled region name and sales amount, then eight per-position
 * values from getOnez through getEightz into tv01 to tv08. The layout passed in must contain all
 * ten of these views, because every one is set on each bind.
 */
package com.seltetix.saiche.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.seltetix.saiche.R;
import com.seltetix.saiche.model.SSQxlMod;

import java.util.List;

public class SSQxlAdapter extends BaseQuickAdapter<SSQxlMod, BaseViewHolderBase> {
    Context context;
    SSQxlMod item;
    public SSQxlAdapter(Context context, int layoutResId, List<SSQxlMod> data) {
        super(layoutResId,data);
        this.context=context;
    }
    @Override
    protected void convert(final BaseViewHolderBase helper, final SSQxlMod item) {
        // Holds only the item bound most recently, which is whichever row was bound last.
        this.item=item;
        helper.setText(R.id.tv_title_item, "省份：" + item.getDqname());
        helper.setText(R.id.tv_time_item, "销售额(元)：" + item.getTzmoney());
        helper.setText(R.id.tv01, item.getOnez());
        helper.setText(R.id.tv02, item.getTwoz());
        helper.setText(R.id.tv03, item.getThreez());
        helper.setText(R.id.tv04, item.getFourz());
        helper.setText(R.id.tv05, item.getFivez());
        helper.setText(R.id.tv06, item.getSixz());
        helper.setText(R.id.tv07, item.getSevenz());
        // The eighth value is the only one beyond the seven that QLCxlAdapter shows from the same
        // model.
        helper.setText(R.id.tv08, item.getEightz());

    }

}
