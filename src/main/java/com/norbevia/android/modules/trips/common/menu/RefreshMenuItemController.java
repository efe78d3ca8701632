package com.norbevia.android.modules.trips.common.menu;

import android.view.MenuItem;
import android.view.animation.Animation;

/**
 * Spins the refresh item's action view while a refresh runs: the spin goes on, turn after turn,
 * until the refresh is over; then the spin stops at the end of its turn and the item shows its
 * icon again.
 */
public class RefreshMenuItemController implements Animation.AnimationListener {

    private final MenuItem refreshMenuItem;
    private boolean refreshing;

    public RefreshMenuItemController(MenuItem refreshMenuItem) {
        this.refreshMenuItem = refreshMenuItem;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        if (!refreshing && refreshMenuItem.getActionView() != null) {
            refreshMenuItem.getActionView().clearAnimation();
            refreshMenuItem.setActionView(null);
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (refreshMenuItem.getActionView() != null) {
            refreshMenuItem.getActionView().clearAnimation();
            refreshMenuItem.setActionView(null);
        }
    }
}
