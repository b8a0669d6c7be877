/*
 * Binds each lottery category's name into the list row's title view.
 */
package com.seltetix.saiche.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.seltetix.saiche.R;
import com.seltetix.saiche.model.CpTypeMod;

import java.util.List;

/**
 *
 * @类名描述： 彩票分类adapter
 */

public class CptypeAdapter extends BaseQuickAdapter<CpTypeMod, BaseViewHolderBase> {

    Context context;

    CpTypeMod item;

    public CptypeAdapter(Context context, int layoutResId, List<CpTypeMod> data) {
        super(layoutResId,data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolderBase helper, CpTypeMod item) {
        // item keeps only the most recently bound entry and is overwritten on every bind.
        this.item = item;
        helper.setText(R.id.tv_title_item,item.getName());
    }

}
