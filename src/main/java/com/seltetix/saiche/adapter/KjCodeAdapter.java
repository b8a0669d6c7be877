/*
 * Draws each CodeMod as one number ball in the nested draw-result grid, choosing the ball
 * background from the entry's type. Entries come from setupOpenDatas in BaseViewHolderBase or
 * CarouselHolderView, which set type "1" or "2".
 */
package com.seltetix.saiche.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.seltetix.saiche.R;
import com.seltetix.saiche.model.CodeMod;

import java.util.ArrayList;
import java.util.Random;

/**
 *
 * @类名描述： 开奖号码
 */

public class KjCodeAdapter extends BaseQuickAdapter<CodeMod,BaseViewHolderBase> {


    private int[] ranColor = {R.color.appcolor,R.color.comment_name_text,R.color.approve_ing,R.color.color_type_info,R.color.color_type_help,
            R.color.color_type_success,R.color.blue_color_ff7f7f, R.color.statusBarColor,R.color.checkworkattendance_item_bg_color};

    public KjCodeAdapter(@LayoutRes int layoutResId, @Nullable ArrayList<CodeMod> data) {
        super(layoutResId,data);
    }

    @Override
    protected void convert(BaseViewHolderBase helper, CodeMod item) {
        new Random().nextInt(9);
        // 类型"1"为正选号码，其余为特别号码
        if (item.getCodetype().equals("1")) {
            helper.setBackgroundRes(R.id.number, R.drawable.circle_drawable);
        }else {
            helper.setBackgroundRes(R.id.number, R.drawable.recircle_drawable);
        }
        // The code string is shown as given, including empty entries left by repeated spaces.
        helper.setText(R.id.number, item.getCode());
    }

}
