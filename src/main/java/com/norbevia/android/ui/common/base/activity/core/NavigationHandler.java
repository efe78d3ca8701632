package com.norbevia.android.ui.common.base.activity.core;

/**
 * A navigation that a screen has started and not yet finished; while it is active, the screen
 * handles up and back itself.
 */
public class NavigationHandler {

    private boolean active;

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}
