package com.seltetix.saiche.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.seltetix.saiche.MyApplication;

public class UIUtils {

    /**
     * The application context, so it outlives any screen.
     */
    public static Context getContext() {
        return MyApplication.getContext();
    }

    /**
     * Inflates a layout with no parent.
     */
    public static View inflate(int resId) {
        return LayoutInflater.from(getContext()).inflate(resId, null);
    }
}
