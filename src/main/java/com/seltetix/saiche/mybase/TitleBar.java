/*
 * Controls an activity's navigation bar. The constructors cast the Context to Activity, cache the
 * bar background and the left and right button layouts by id, then either install back handling or
 * hide both buttons. The public constructors call private void methods that share the class name;
 * these are ordinary methods, not recursive constructor calls. Most other methods look up the
 * title or right-button view by id on each call and change its text, color, size, background or
 * listener, so the activity's content view must already contain those ids.
 */
package com.seltetix.saiche.mybase;

import android.app.Activity;
import android.content.Context;
import android.text.TextPaint;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.seltetix.saiche.R;
import com.seltetix.saiche.view.ClearEditText;

/**
 * 自定义 标题栏
 */
public class TitleBar {

    /**
     * Every view lookup goes through this activity; a Context that is not an Activity fails with
     * ClassCastException during construction.
     */
    Activity mActivity;
    RelativeLayout leftbtnlay, navbar_bg;
    public RelativeLayout rightbtnlay = null;
    public TextView navbar_titles;

    /**
     * Same as passing true: the back button is wired and the right button is hidden.
     */
    public TitleBar(Context context) {
        TitleBar(context, true);
    }

    public TitleBar(Context context, boolean showBackButton) {
        TitleBar(context, showBackButton);
    }

    public TitleBar(Context context, boolean showBackButton, boolean showtitlebar) {
        TitleBar(context, showBackButton, showtitlebar);
    }

    /**
     * Only this variant caches navbar_titles; after the three-argument constructor it stays null,
     * so setNavbartitlesClickListener then throws NullPointerException.
     */
    private void TitleBar(Context context, boolean showBackButton) {
        mActivity = (Activity) context;
        navbar_bg = ((Activity) context).findViewById(R.id.navbar_bg);
        leftbtnlay = ((Activity) context).findViewById(R.id.navbar_left_btn_lay);
        rightbtnlay = ((Activity) context).findViewById(R.id.navbar_right_btn_lay);
        navbar_titles = ((Activity) context).findViewById(R.id.navbar_title);
        if (showBackButton) {// 显示返回
            BackButtonto();
        } else {// 不显示返回
            NOButtonto();
        }
    }

    private void TitleBar(Context context, boolean showBackButton, boolean showtitlebar) {
        mActivity = (Activity) context;
        navbar_bg = ((Activity) context).findViewById(R.id.navbar_bg);
        leftbtnlay = ((Activity) context).findViewById(R.id.navbar_left_btn_lay);
        rightbtnlay = ((Activity) context).findViewById(R.id.navbar_right_btn_lay);
        // With showtitlebar false the whole bar background is set GONE; the button handling below
        // still runs.
        if (!showtitlebar) {
            navbar_bg.setVisibility(View.GONE);
        }
        if (showBackButton) {// 显示返回
            BackButtonto();
        } else {// 不显示返回
            NOButtonto();
        }
    }

    /**
     * 设置标题
     */
    public void setTitle(String title) {
        // Selecting the TextView lets a marquee-ellipsized title scroll; the same call follows
        // each title change below.
        TextView textView = mActivity.findViewById(R.id.navbar_title);
        textView.setText(title);
        textView.setSelected(true);
    }

    /**
     * 设置格式化秒
     */
    public static String FormatMiss(int miss) {
        // Splits seconds into hours, minutes and seconds and pads each to two digits: 3725 gives
        // 1, 2 and 5, so "01:02:05". Hours are not capped, so 360000 gives "100:00:00", and -5
        // gives "00:00:0-5".
        String hh = miss / 3600 > 9 ? miss / 3600 + "" : "0" + miss / 3600;
        String mm = (miss % 3600) / 60 > 9 ? (miss % 3600) / 60 + "" : "0" + (miss % 3600) / 60;
        String ss = (miss % 3600) % 60 > 9 ? (miss % 3600) % 60 + "" : "0" + (miss % 3600) % 60;
        return hh + ":" + mm + ":" + ss;
    }

    /**
     * 设置标题颜色
     */
    public void setTitleColor(int g) {
        TextView textView = mActivity.findViewById(R.id.navbar_title);
        textView.setTextColor(g);
        // g must be a color resource id: this call resolves it and overrides the raw value set
        // just above, and a plain ARGB value makes getColor throw Resources.NotFoundException.
        textView.setTextColor(mActivity.getResources().getColor(g));
        textView.setSelected(true);
    }

    /**
     * 设置标题加粗.
     */
    public void setTitleStyle(boolean g) {
        TextView textView = mActivity.findViewById(R.id.navbar_title);
        TextPaint tp = textView.getPaint();
        // Fake bold is drawn by the paint, so it also applies to fonts without a bold face; false
        // turns it off.
        tp.setFakeBoldText(g);
        textView.setSelected(true);
    }

    /**
     * 修改导航栏右侧按钮文本
     */
    public void setRightButtonText(String t) {
        TextView navbar_right_btn= mActivity.findViewById(R.id.navbar_right_btn);
        navbar_right_btn.setText(t);
    }
    /**
     * 修改导航栏右侧按钮文本颜色
     */
    public void setRightButtonTextColor(int g) {
        TextView navbar_right_btn= mActivity.findViewById(R.id.navbar_right_btn);
        navbar_right_btn.setTextColor(g);
        // As with the title color, g is read as a color resource id and this resolved value wins.
        navbar_right_btn.setTextColor(mActivity.getResources().getColor(g));
    }
    /**
     * 设置标题大小
     */
    public void setTitleSize(float g) {
        TextView textView = mActivity.findViewById(R.id.navbar_title);
        // The single-argument setTextSize treats g as scaled pixels.
        textView.setTextSize(g);
        textView.setSelected(true);
    }

    public ClearEditText showClearEditText() {
        // Swaps the title for the et_search field and returns the field so the caller can attach
        // listeners; nothing here brings the title back.
        TextView textView = mActivity.findViewById(R.id.navbar_title);
        textView.setVisibility(View.GONE);
        ClearEditText et = mActivity.findViewById(R.id.et_search);
        et.setVisibility(View.VISIBLE);
        return et;
    }

    /**
     * 设置标题
     */
    public void setTitle(int g) {
        TextView textView = mActivity.findViewById(R.id.navbar_title);
        // g is a string resource id, resolved through the activity's resources.
        textView.setText(mActivity.getResources().getString(g));
        textView.setSelected(true);
    }

    /**
     * 仅仅设置标题
     */
    public void NOButtonto() {
        leftbtnlay.setVisibility(View.GONE);
        rightbtnlay.setVisibility(View.GONE);
    }

    /**
     * 不显示返回按钮
     */
    public void NOBackButtonto() {
        leftbtnlay.setVisibility(View.GONE);
    }

    /**
     * 不显示右边功能按钮
     */
    public void NOFunctionButton() {
        rightbtnlay.setVisibility(View.GONE);
    }

    /**
     * 动作 返回
     */
    private void BackButtonto() {
        // The right layout is hidden first; only the left layout gets a listener, and its
        // visibility stays as the layout defines it.
        rightbtnlay.setVisibility(View.GONE);
        leftbtnlay.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // backable is read at click time, so setBackOnClickListener takes effect even when
                // called after construction.
                if (backable != null) {
                    backable.Back();
                } else {
                    mActivity.finish();
                }
            }
        });
    }

    /**
     * 优先处理按钮事件. 重写动作 处理方式为父类处理
     */
    Backable backable = null;

    /**
     * Callback run by the back click in place of finishing the activity.
     */
    public static interface Backable {
        public void Back();
    }

    public void setBackOnClickListener(Backable backable) {
        this.backable = backable;
    }

    public static interface Queryable {
        public void Query();
    }


    public void setNavbartitlesClickListener(OnClickListener listenter) {
        navbar_titles.setOnClickListener(listenter);
    }

    public static interface Editable {
        public void Edit();
    }

    /***************************** 以下为自定按钮事件 *************************************************/
    /**
     * 显示自定义返回按钮
     */
    public void showWritingBackButton() {
        // Replaces any earlier left listener, including the Backable routing set by the
        // constructor, so this button always finishes the activity directly.
        leftbtnlay.setVisibility(View.VISIBLE);
        mActivity.findViewById(R.id.navbar_left_btn).setBackgroundResource(0);
        ((Button) mActivity.findViewById(R.id.navbar_left_btn)).setText("返回");
        leftbtnlay.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                mActivity.finish();
            }
        });
    }

    public void showWritingDeleteButton(OnClickListener listener) {
        // Like the finish, next, add and send variants below, this shows the right layout, clears
        // the button background with resource 0, sets a fixed label, and puts the listener on the
        // layout rather than on the button.
        rightbtnlay.setVisibility(View.VISIBLE);
        mActivity.findViewById(R.id.navbar_right_btn).setBackgroundResource(0);
        ((TextView) mActivity.findViewById(R.id.navbar_right_btn)).setText("删除");
        rightbtnlay.setOnClickListener(listener);
    }

    /**
     * 显示自定义完成按钮
     */
    public void showWritingFinishButton(OnClickListener listener) {
        rightbtnlay.setVisibility(View.VISIBLE);
        mActivity.findViewById(R.id.navbar_right_btn).setBackgroundResource(0);
        ((TextView) mActivity.findViewById(R.id.navbar_right_btn)).setText("完成");
        rightbtnlay.setOnClickListener(listener);
    }

    /**
     * 显示自定义下一步按钮
     */
    public void showWritingNextButton(OnClickListener listener) {
        rightbtnlay.setVisibility(View.VISIBLE);
        mActivity.findViewById(R.id.navbar_right_btn).setBackgroundResource(0);
        ((TextView) mActivity.findViewById(R.id.navbar_right_btn)).setText("下一步");
        rightbtnlay.setOnClickListener(listener);
    }

    /**
     * 显示自定义添加按钮
     */
    public void showWritingAddButton(OnClickListener listener) {
        rightbtnlay.setVisibility(View.VISIBLE);
        mActivity.findViewById(R.id.navbar_right_btn).setBackgroundResource(0);
        ((TextView) mActivity.findViewById(R.id.navbar_right_btn)).setText("添加");
        rightbtnlay.setOnClickListener(listener);
    }

    /**
     * 显示自定义发送按钮
     */

    public void showWritingSendButton(OnClickListener listener) {
        rightbtnlay.setVisibility(View.VISIBLE);
        mActivity.findViewById(R.id.navbar_right_btn).setBackgroundResource(0);
        ((TextView) mActivity.findViewById(R.id.navbar_right_btn)).setText("发送");
        rightbtnlay.setOnClickListener(listener);
    }

    /**
     * 添加右侧导航栏 按钮背景资源
     */
    public void showRightButton(int res, String text, OnClickListener listener) {
        // res becomes the button background, so passing 0 clears it as the fixed-label variants
        // do.
        rightbtnlay.setVisibility(View.VISIBLE);
        mActivity.findViewById(R.id.navbar_right_btn).setBackgroundResource(res);
        ((TextView) mActivity.findViewById(R.id.navbar_right_btn)).setText(text);
        rightbtnlay.setOnClickListener(listener);
    }

    /**
     * 设置右侧导航栏背景
     */
    public void setRightButtonRes(int res) {
        // Keeps whatever listener and label were set before.
        rightbtnlay.setVisibility(View.VISIBLE);
        mActivity.findViewById(R.id.navbar_right_btn).setBackgroundResource(res);
    }

    /**
     * 添加右侧导航栏
     */
    public void showRightButtonPic(int res, int resour, OnClickListener listener) {
        // Switches the right side to image mode: the text button is hidden and
        // navbar_right_btn_pic shows resour as its background.
        rightbtnlay.setVisibility(View.VISIBLE);
        mActivity.findViewById(R.id.navbar_right_btn).setVisibility(View.GONE);
        mActivity.findViewById(R.id.navbar_right_btn_pic).setVisibility(View.VISIBLE);
        mActivity.findViewById(R.id.navbar_right_btn_pic)
                .setBackgroundResource(resour);
        rightbtnlay.setOnClickListener(listener);
    }

    /***
     * 添加右侧导航栏
     */
    public void showRightButtonPic(int res, String resour,
                                   OnClickListener listener) {
        // Text mode, the reverse of the image variant: the picture view is hidden and the text
        // button shows res as its background and resour as its label.
        rightbtnlay.setVisibility(View.VISIBLE);
        mActivity.findViewById(R.id.navbar_right_btn).setBackgroundResource(res);
        mActivity.findViewById(R.id.navbar_right_btn_pic)
                .setVisibility(View.GONE);
        mActivity.findViewById(R.id.navbar_right_btn)
                .setVisibility(View.VISIBLE);
        ((TextView) mActivity.findViewById(R.id.navbar_right_btn))
                .setText(resour);
        rightbtnlay.setOnClickListener(listener);
    }

    /**
     * 添加右侧导航栏 按钮背景资源
     */

    public void showRightButtonPic(int res, int resour) {
        // Image mode without a listener, so any listener set earlier on the right layout stays.
        // The res background goes on the text button, which is hidden right after.
        rightbtnlay.setVisibility(View.VISIBLE);
        mActivity.findViewById(R.id.navbar_right_btn).setBackgroundResource(res);
        mActivity.findViewById(R.id.navbar_right_btn)
                .setVisibility(View.GONE);
        mActivity.findViewById(R.id.navbar_right_btn_pic)
                .setVisibility(View.VISIBLE);
        mActivity.findViewById(R.id.navbar_right_btn_pic)
                .setBackgroundResource(resour);
    }

    /**
     * 修改 按钮文字大小
     */
    public void showRightButtonTextSize(float g) {
        TextView nav_right_view = mActivity.findViewById(R.id.navbar_right_btn);
        nav_right_view.setTextSize(g);
    }

    public void showRightButtonText(String text) {
        TextView nav_right_view = mActivity.findViewById(R.id.navbar_right_btn);
        nav_right_view.setText(text);
    }

    /**
     * 设置不显示右边按钮
     */
    public void hideRightButton() {
        rightbtnlay.setVisibility(View.GONE);
    }

    /**
     * Same effect as NOBackButtonto; the listener on the layout is kept.
     */
    public void hideLeftRl() {
        leftbtnlay.setVisibility(View.GONE);
    }
}
