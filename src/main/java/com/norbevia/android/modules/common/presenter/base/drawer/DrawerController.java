package com.norbevia.android.modules.common.presenter.base.drawer;

import android.content.res.Configuration;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;

import com.norbevia.android.R;
import com.norbevia.android.modules.common.navigation.drawer.NavigationDrawer;
import com.norbevia.android.modules.common.navigation.drawer.NavigationDrawerHost;
import com.norbevia.android.util.DeviceUtils;

/**
 * The navigation drawer of a drawer screen (a NavigationDrawerHost): its layout, the action bar's
 * drawer toggle, back while it is open, and its lock.
 */
public class DrawerController {

    private final AppCompatActivity activity;
    private final int drawerLayoutId;
    public DrawerLayout drawerLayout;
    private ActionBarDrawerToggle drawerToggle;
    private NavigationDrawer drawer;

    public DrawerController(AppCompatActivity activity, int drawerLayoutId) {
        this.activity = activity;
        this.drawerLayoutId = drawerLayoutId;
    }

    /**
     * Runs once the screen's layout is set.
     */
    public void init() {
        drawerLayout = (DrawerLayout) activity.findViewById(drawerLayoutId);
        drawerToggle = new ActionBarDrawerToggle(activity, drawerLayout, R.string.drawer_open, R.string.drawer_close);
        drawerLayout.setDrawerListener(drawerToggle);
        drawer = new NavigationDrawer(((NavigationDrawerHost) activity).getDrawerSection(), DeviceUtils.getDeviceType(activity));
    }

    public void onPostResume() {
        drawerToggle.syncState();
    }

    /**
     * A screen left with its drawer open shows it closed when it comes back.
     */
    public void onPause() {
        drawerLayout.closeDrawer(Gravity.START);
    }

    public void onConfigurationChanged(Configuration newConfig) {
        drawerToggle.onConfigurationChanged(newConfig);
    }

    /**
     * Back closes an open drawer; else it leaves the screen.
     */
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
        } else {
            activity.finish();
        }
    }

    public NavigationDrawer getDrawer() {
        return drawer;
    }

    /**
     * The drawer stays closed and can't be opened.
     */
    public void lockDrawer() {
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }
}
