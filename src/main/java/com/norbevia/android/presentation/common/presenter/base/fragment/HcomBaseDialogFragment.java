package com.norbevia.android.presentation.common.presenter.base.fragment;

import android.content.Context;

import androidx.fragment.app.DialogFragment;

import com.norbevia.android.presentation.common.presenter.base.activity.BaseActivity;

/**
 * Base class for all other dialog fragments in the application.
 */
public class HcomBaseDialogFragment extends DialogFragment {

    /**
     * Subclasses may rely on the host activity in onAttachReady because it runs after
     * super.onAttach.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        onAttachReady();
    }

    /**
     * allows subclasses to do dialog initialization contingent on having the hosting activity ready.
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
}
