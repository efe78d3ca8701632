/*
 * Shows the welcome big box from a CHPState instead of a model. It refreshes unconditionally
 * because it has no model data to compare.
 */
package com.norbevia.android.modules.chp.bigbox.welcome.presenter;

import com.norbevia.android.modules.chp.bigbox.base.presenter.CHPBigBoxBaseRenderer;
import com.norbevia.android.modules.chp.bigbox.welcome.presenter.adapter.CHPWelcomeAdapter;
import com.norbevia.android.modules.chp.model.CHPState;
import com.norbevia.android.modules.common.presenter.base.activity.HcomBaseActivity;

public class CHPWelcomeRenderer extends CHPBigBoxBaseRenderer {

    /**
     * Drives the adapter in place of the model, which is null for this renderer.
     */
    private final CHPState state;

    public CHPWelcomeRenderer(HcomBaseActivity activity, CHPState state) {
        // With a null model, getModel() returns null here, and the page change listener built in
        // initView receives null.
        super(activity, null);
        this.state = state;

    }

    /**
     * Nothing is compared, so a welcome renderer always replaces whatever is shown.
     */
    @Override
    public boolean shouldRefreshFrom(CHPBigBoxBaseRenderer currentRenderer) {
        return true;
    }

    @Override
    public void bindAdapter() {
        setAdapter(new CHPWelcomeAdapter(getActivity(), getViewPager(), state));
        getViewPager().setAdapter(getAdapter());
    }
}
