/*
 * Base activity that owns one lazily created progress dialog; the showDialog overloads all reuse
 * it, and stopDialog hides it.
 */
package com.seltetix.saiche.base;

import android.support.v7.app.AppCompatActivity;

import com.seltetix.saiche.ui.view.CustomProgressDialog;

public class BaseActicity extends AppCompatActivity {
    private CustomProgressDialog dialog;

    public void showDialog(String msg, boolean cancelable) {// 显示
        // The dialog is created on the first show and then reused, so later calls only change its
        // text and whether it can be cancelled. A null or empty message keeps the previous text.
        if (dialog == null) {
            dialog = CustomProgressDialog.createDialog(this);
        }
        if (msg != null && !msg.equals("")) {
            dialog.setMessage(msg);
        }
        dialog.setCancelable(cancelable);
        dialog.show();
    }

    public void showDialog(String msg) {
        showDialog(msg, true);
    }

    public void showDialog() {
        showDialog("正在加载中...");
    }

    public void stopDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
