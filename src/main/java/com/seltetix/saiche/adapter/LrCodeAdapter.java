/*
 * Binds each CodeMod to a row, showing its code in the number view over a background colour picked
 * at random from a fixed palette each time the row is bound.
 */
package com.seltetix.saiche.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.seltetix.saiche.R;
import com.seltetix.saiche.model.CodeMod;

import java.util.ArrayList;
import java.util.Random;

public class LrCodeAdapter extends BaseQuickAdapter<CodeMod, BaseViewHolderBase> {
    /**
     * Holds colour resource ids rather than colour values, since setBackgroundRes resolves them;
     * its nine entries match the bound of the random index in convert.
     */
    private int[] ranColor=new int[]{R.color.appcolor,R.color.comment_name_text,
            R.color.approve_ing,R.color.color_type_info,
            R.color.color_type_help,R.color.color_type_success,
            R.color.blue_color_ff7f7f,R.color.statusBarColor,
            R.color.checkworkattendance_item_bg_color};

    public LrCodeAdapter(@LayoutRes int layoutResId, @Nullable ArrayList<CodeMod> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolderBase helper, CodeMod item) {
        // nextInt(9) yields 0 to 8, so any palette entry can be chosen; a row that is scrolled
        // away and rebound may come back in a different colour.
        int i= new Random().nextInt(9);
        helper.setBackgroundRes(R.id.number,ranColor[i]);
        helper.setText(R.id.number,item.getCode());
    }

}
