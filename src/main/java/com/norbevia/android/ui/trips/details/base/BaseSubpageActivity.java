package com.norbevia.android.ui.trips.details.base;

/**
 * Base of the trip details subpages: the reservation subpages' base (toolbar with the page's title,
 * its lines once loaded), with the page's own layout and its injection under the names these
 * pages give them.
 */
public abstract class BaseSubpageActivity extends com.norbevia.android.ui.reservation.subpage.base.BaseSubpageActivity {

    @Override
    protected abstract int getLayoutId();

    protected abstract void injectDependencies();

    @Override
    protected final void inject() {
        injectDependencies();
    }
}
