/*
 * Makes the fragment's view whatever initViews returns; subclasses inflate with the given inflater
 * and never see the container or the saved state.
 */
package com.seltetix.saiche.jssc;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Fragment whose view comes from initViews.
 */
public abstract class BaseFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return initViews(inflater);
    }

    public abstract View initViews(LayoutInflater inflater);
}
