/*
 * Title-less dialog built from the dialog_progress layout and created only through createDialog;
 * touching outside does not close it, though the back key still can. setMessage changes the text
 * shown with the spinner.
 */
package com.seltetix.saiche.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.seltetix.saiche.R;

/**
 * 加载中对话框: a spinner and a message.
 */
public class CustomProgressDialog extends Dialog {
    private TextView messageTv;

    private CustomProgressDialog(Context context) {
        super(context);
        // Must come before setContentView, which throws otherwise.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_progress);
        setCanceledOnTouchOutside(false);
        messageTv = findViewById(R.id.dialog_progress_msg);
    }

    public static CustomProgressDialog createDialog(Context context) {
        return new CustomProgressDialog(context);
    }

    public void setMessage(String msg) {
        messageTv.setText(msg);
    }
}
