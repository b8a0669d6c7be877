/*
 * Title-less alert whose title and message are fixed in the constructor. Pressing OK first calls
 * the OnPositiveClickListener when one is set, then dismisses the dialog. The listener is read at
 * click time, so it can be set any time before the press.
 */
package com.seltetix.saiche.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.seltetix.saiche.R;

/**
 * 提示框: a title, a message and an OK button that closes it.
 */
public class MyAlertDialog extends Dialog {
    private OnPositiveClickListener positiveListener;

    public MyAlertDialog(Context context, String title, String msg) {
        super(context);
        // Must come before setContentView, which throws otherwise.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_alert);
        ((TextView) findViewById(R.id.dialog_alert_title)).setText(title);
        ((TextView) findViewById(R.id.dialog_alert_msg)).setText(msg);
        Button ok = findViewById(R.id.dialog_alert_ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (positiveListener != null) {
                    positiveListener.onPositiveClickListener(v);
                }
                // Runs with or without a listener, and after it, so the listener sees the dialog
                // still showing.
                dismiss();
            }
        });
    }

    public void setOnClickListener(OnPositiveClickListener listener) {
        this.positiveListener = listener;
    }

    public interface OnPositiveClickListener {
        void onPositiveClickListener(View v);
    }
}
