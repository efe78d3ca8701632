package com.norbevia.android.modules.common.presenter.base.fragment;

import android.support.v4.app.DialogFragment;

import com.norbevia.android.modules.common.presenter.base.activity.HcomBaseActivity;

/**
 * Base of the older tree's dialog fragments: a support dialog fragment hosted by an
 * {@link HcomBaseActivity}.
 */
public class HcomBaseDialogFragment extends DialogFragment {

    /**
     * The host as an HcomBaseActivity: throws ClassCastException under any other host, null once
     * detached.
     */
    public HcomBaseActivity getHcomActivity() {
        return (HcomBaseActivity) getActivity();
    }
}
