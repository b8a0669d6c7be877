/*
 * Binds one per-province sales row from an SSQxlMod: province, sales amount, payout ratio and
 * prize amount, each with a caption, then three uncaptioned values.
 */
package com.seltetix.saiche.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.seltetix.saiche.R;
import com.seltetix.saiche.model.SSQxlMod;

import java.util.List;

/**
 *
 * @类名描述： 各省销量adapter
 */

public class FCSDxlAdapter extends BaseQuickAdapter<SSQxlMod, BaseViewHolderBase> {

    Context context;

    SSQxlMod item ;

    public FCSDxlAdapter(Context context, int layoutResId, List<SSQxlMod> data) {
        super(layoutResId,data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolderBase helper, SSQxlMod item) {
        this.item = item;
        // Each captioned field concatenates fixed text with the model value, so a null value shows
        // as the text "null".
        helper.setText(R.id.tv_title_item,"省份："+item.getDqname());
        helper.setText(R.id.tv_time_item,"销售额(元)："+item.getTzmoney());
        helper.setText(R.id.tv_fjbl,"返奖比例："+item.getFjBl());
        helper.setText(R.id.tv_zjje,"中奖金额(元)："+item.getZjmoney());
        // tv05 to tv07 receive the raw values with no caption.
        helper.setText(R.id.tv05,item.getOnez());
        helper.setText(R.id.tv06,item.getTwoz());
        helper.setText(R.id.tv07,item.getThreez());
    }
}
