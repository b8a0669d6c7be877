/*
 * Binds one draw per row from a KjListMod: the issue number, the number balls and the draw time,
 * each with its own caption.
 */
package com.seltetix.saiche.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.seltetix.saiche.R;
import com.seltetix.saiche.model.KjListMod;

import java.util.List;

/**
 *
 * @类名描述： 最新开奖adapter
 */

public class KjListAdapter extends BaseQuickAdapter<KjListMod, BaseViewHolderBase> {

    Context context;

    KjListMod item ;

    public KjListAdapter(Context context, int layoutResId, List<KjListMod> data) {
        super(layoutResId,data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolderBase helper, KjListMod item) {
        this.item = item;
        helper.setText(R.id.tv_title_item,"开奖期号： "+item.getIssueno());
        // number holds the main numbers and refernumber the optional reference numbers, which are
        // shown after them with the second ball style.
        helper.setKjCodeAdapter(R.id.rvOpenResult,item.getNumber(),item.getRefernumber(),context);
        helper.setText(R.id.tv_time_item,"开奖时间:  "+item.getOpendate());
    }
}
