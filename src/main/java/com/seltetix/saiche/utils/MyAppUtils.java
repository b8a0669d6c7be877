package com.seltetix.saiche.utils;

import android.app.Activity;

import com.seltetix.saiche.mybase.BaseActivity;

import java.util.ArrayList;

public class MyAppUtils {

    /**
     * Exits the app: finishes every open screen. A copy is walked because screens leave
     * mActivities when they are destroyed.
     */
    public static void activityExit(Activity activity) {
        for (Activity a : new ArrayList<>(BaseActivity.mActivities)) {
            a.finish();
        }
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }
}
