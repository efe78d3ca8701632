/*
 * Embedded browser activity with a left navigation drawer, handled by a DrawerController created
 * in onCreate. Lifecycle callbacks, back presses and drawer requests are forwarded to that
 * controller. Results from other screens refresh the drawer, and a sign-in result also triggers a
 * full drawer sync.
 */
package com.norbevia.android.modules.tablet.common.web;

import android.os.Bundle;

import com.norbevia.android.R;
import com.norbevia.android.modules.authentication.model.signin.local.SignInResult;
import com.norbevia.android.modules.common.navigation.drawer.DrawerLifecycle;
import com.norbevia.android.modules.common.navigation.drawer.DrawerPresenter;
import com.norbevia.android.modules.common.navigation.drawer.NavigationDrawerHost;
import com.norbevia.android.modules.common.presenter.base.drawer.DrawerController;

/**
 * This class just inherits from TabletEmbeddedBrowserActivity, with a few improvements:
 * (a) controlling the left-hand side drawer, which requires a more complex layout.
 */
public abstract class TabletEmbeddedBrowserActivityWithToolbar extends TabletEmbeddedBrowserActivity implements NavigationDrawerHost, DrawerLifecycle {

    /**
     * Created in onCreate after super.onCreate; onPostResume, onPause, onBackPressed and the
     * drawer methods all assume it is already set.
     */
    private DrawerController drawerController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        drawerController = new DrawerController(this, R.id.web_p_embeddedbrowser_base_drawer_layout);
        drawerController.onCreate();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.web_p_embeddedbrowser_with_toolbar;
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        drawerController.onPostResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        drawerController.onPause();
    }

    /**
     * Back handling is left entirely to the drawer controller and super is not called, so the
     * parent onKeyDown path also ends here when no fragment is stacked.
     */
    @Override
    public void onBackPressed() {
        drawerController.onBackPressed();
    }

    /**
     * Every result refreshes the drawer; only a SignInResult also calls syncDrawer, which
     * subclasses may extend.
     */
    @Override
    public void onResult(Object result) {
        super.onResult(result);
        drawerController.refreshDrawer();

        if (result instanceof SignInResult) {
            syncDrawer();
        }
    }

    @Override
    public DrawerPresenter getDrawerPresenter() {
        return drawerController.getDrawerPresenter();
    }

    @Override
    public void syncDrawer() {
        drawerController.syncDrawer();
    }

    @Override
    public void enableDrawer() {
        super.enableDrawer();
        getDrawerPresenter().setDrawerEnabled(true);
    }
}
