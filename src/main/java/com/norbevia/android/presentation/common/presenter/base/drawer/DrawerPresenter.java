package com.norbevia.android.presentation.common.presenter.base.drawer;

import android.content.res.Configuration;

import androidx.drawerlayout.widget.DrawerLayout;

import com.norbevia.android.presentation.common.navigation.drawer.DrawerState;
import com.norbevia.android.presentation.common.presenter.base.activity.HcomBaseActivity;

/**
 * Runs the navigation drawer of a screen (a DrawerHost): it finds the drawer layout by its id in
 * the screen's layout, lets the screen configure it (configureDrawer, then onNavigationReady),
 * closes it when the screen pauses (resetDrawerState) and takes the screen's back presses.
 */
public class DrawerPresenter {

    private final HcomBaseActivity host;
    private final int drawerLayoutId;
    private DrawerState drawerState;

    public DrawerPresenter(HcomBaseActivity host, int drawerLayoutId) {
        this.host = host;
        this.drawerLayoutId = drawerLayoutId;
    }

    public void initialize() {
        DrawerLayout drawerLayout = host.findViewById(drawerLayoutId);
        drawerState = new DrawerState(drawerLayout);
        host.configureDrawer();
        host.onNavigationReady();
    }

    public void init() {
        initialize();
    }

    public DrawerState getDrawerState() {
        return drawerState;
    }

    public DrawerState getDrawer() {
        return drawerState;
    }

    /**
     * The drawer follows the screen's state again once it is back in front: a drawer disabled
     * while the screen was away stays closed.
     */
    public void onPostResume() {
        if (drawerState != null && !drawerState.isEnabled()) {
            drawerState.close();
        }
    }

    public void onPause() {
        host.resetDrawerState();
    }

    public void onConfigurationChanged(Configuration newConfig) {
        onPostResume();
    }

    /**
     * Refreshes the drawer after a result, such as a sign-in, changed what it offers.
     */
    public void updateDrawer() {
        onPostResume();
    }

    public void onSignedIn() {
        updateDrawer();
    }

    /**
     * An open drawer closes; with the drawer closed the screen goes back as any screen does.
     */
    public void onBackPressed() {
        if (drawerState != null && drawerState.isOpen()) {
            drawerState.close();
        } else {
            host.getOnBackPressedDispatcher().onBackPressed();
        }
    }
}
