/*
 * Binds each ToolsMod to a row: its image id as the background of the image view, its name, and
 * the getRqz text as the description. The Context argument is accepted but not stored.
 */
package com.seltetix.saiche.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.seltetix.saiche.R;
import com.seltetix.saiche.model.ToolsMod;

import java.util.ArrayList;

public class ToolsAdapter extends BaseQuickAdapter<ToolsMod, BaseViewHolderBase> {
    public ToolsAdapter(Context context, @LayoutRes int layoutResId, @Nullable ArrayList<ToolsMod> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolderBase helper, ToolsMod item) {
        // getImgid must return a resource id, since setBackgroundRes treats it as one.
        helper.setBackgroundRes(R.id.image,item.getImgid());
        helper.setText(R.id.name,item.getName());
        helper.setText(R.id.des,item.getRqz());
    }

}
