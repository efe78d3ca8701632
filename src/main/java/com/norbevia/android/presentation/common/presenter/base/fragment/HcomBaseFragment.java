package com.norbevia.android.presentation.common.presenter.base.fragment;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.norbevia.android.presentation.common.presenter.base.activity.BaseActivity;
import com.norbevia.android.presentation.common.presenter.base.activity.HcomBaseActivity;

/**
 * The base class for the application's fragments.
 */
public class HcomBaseFragment extends Fragment {

    /**
     * onAttachReady runs only after super.onAttach, so the host activity is available to
     * subclasses there. Dependencies are injected first, before onCreate.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        injectDependencies();
        onAttachReady();
    }

    /**
     * Subclasses build their component here, with the host activity attached.
     */
    public void injectDependencies() {
    }

    /**
     * Allows subclasses to do initialization contingent on having the hosting activity ready.
     */
    public void onAttachReady() {
    }


    /**
     * This throws ClassCastException if the host is not a BaseActivity, and returns null once
     * detached.
     */
    public BaseActivity getHcomActivity() {
        return (BaseActivity) getActivity();
    }

    /**
     * The host as an HcomBaseActivity: throws ClassCastException under any other host, null once
     * detached.
     */
    public HcomBaseActivity getBaseActivity() {
        return (HcomBaseActivity) getActivity();
    }
}
