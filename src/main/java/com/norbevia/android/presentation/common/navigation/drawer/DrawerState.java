package com.norbevia.android.presentation.common.navigation.drawer;

import android.view.Gravity;

import androidx.drawerlayout.widget.DrawerLayout;

/**
 * The state of a screen's navigation drawer: open or closed, enabled (the user can open it) or
 * locked closed. A screen whose layout holds no drawer gets a state that stays closed.
 */
public class DrawerState {

    private final DrawerLayout drawerLayout;
    private boolean enabled = true;

    public DrawerState(DrawerLayout drawerLayout) {
        this.drawerLayout = drawerLayout;
    }

    public boolean isOpen() {
        return drawerLayout != null && drawerLayout.isDrawerOpen(Gravity.START);
    }

    public void setOpen(boolean open) {
        if (drawerLayout == null) {
            return;
        }
        if (open && enabled) {
            drawerLayout.openDrawer(Gravity.START);
        } else if (!open) {
            drawerLayout.closeDrawer(Gravity.START);
        }
    }

    public void open() {
        setOpen(true);
    }

    public void close() {
        setOpen(false);
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * A disabled drawer is closed and locked: neither a swipe nor the toolbar opens it.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        if (drawerLayout != null) {
            drawerLayout.setDrawerLockMode(enabled ? DrawerLayout.LOCK_MODE_UNLOCKED : DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }
    }

    public void setDrawerEnabled(boolean enabled) {
        setEnabled(enabled);
    }
}
