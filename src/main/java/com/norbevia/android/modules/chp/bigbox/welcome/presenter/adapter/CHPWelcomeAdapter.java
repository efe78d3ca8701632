/*
 * Welcome adapter for the big box that always shows one card. Its title and text are the offline
 * pair of strings when the state is DEFAULT_OFFLINE_SCREEN, and the regular welcome pair for any
 * other state.
 */
package com.norbevia.android.modules.chp.bigbox.welcome.presenter.adapter;

import com.norbevia.android.R;
import com.norbevia.android.modules.chp.bigbox.base.presenter.adapter.CHPBigBoxBaseAdapter;
import com.norbevia.android.modules.chp.model.CHPState;
import com.norbevia.android.modules.common.presenter.base.activity.HcomBaseActivity;
import com.norbevia.android.modules.common.widget.viewpager.SafeViewPager;

/**
 * One welcome card: offline, it says so; otherwise it invites the user to search.
 */
public class CHPWelcomeAdapter extends CHPBigBoxBaseAdapter {

    private final CHPState state;

    public CHPWelcomeAdapter(HcomBaseActivity activity, SafeViewPager viewPager, CHPState state) {
        super(activity, viewPager);
        this.state = state;
    }

    @Override
    public int getCount() {
        // There is exactly one card whatever the state, so the text methods never use position.
        return 1;
    }

    @Override
    protected String getTitle(int position) {
        return getActivity().getString(isOffline() ? R.string.chp_p_welcome_offline_title : R.string.chp_p_welcome_title);
    }

    @Override
    protected String getSubtitle(int position) {
        return getActivity().getString(isOffline() ? R.string.chp_p_welcome_offline_text : R.string.chp_p_welcome_text);
    }

    private boolean isOffline() {
        // The check is called on the constant, so a null state simply counts as not offline.
        return CHPState.DEFAULT_OFFLINE_SCREEN.equals(state);
    }
}
