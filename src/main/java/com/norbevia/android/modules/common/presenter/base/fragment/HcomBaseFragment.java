package com.norbevia.android.modules.common.presenter.base.fragment;

import android.support.v4.app.Fragment;

import com.norbevia.android.modules.common.presenter.base.activity.HcomBaseActivity;

/**
 * Base of the older tree's fragments: a support fragment hosted by an {@link HcomBaseActivity}.
 */
public class HcomBaseFragment extends Fragment {

    /**
     * The host as an HcomBaseActivity: throws ClassCastException under any other host, null once
     * detached.
     */
    public HcomBaseActivity getBaseActivity() {
        return (HcomBaseActivity) getActivity();
    }
}
