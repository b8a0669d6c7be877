package com.seltetix.saiche.mybase;

import android.app.Activity;
import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.seltetix.saiche.base.BaseActicity;

import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * 基类: every screen builds itself in initView().
 */
public abstract class BaseActivity extends BaseActicity {
    /**
     * Open screens, so that leaving the app can finish them all.
     */
    public static List<Activity> mActivities = new ArrayList<>();
    public Gson mGson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GsonBuilder builder = new GsonBuilder();
        // Same rules as BaseFragment's Gson: final, transient and static fields are skipped.
        builder.excludeFieldsWithModifiers(Modifier.FINAL,
                Modifier.TRANSIENT, Modifier.STATIC);
        mGson = builder.create();
        initView();
    }

    /**
     * 初始化界面
     */
    public abstract void initView();

    /**
     * Called by subclasses when they start; nothing to do by default.
     */
    protected void init() {

    }
}
