/*
 * Abstract tablet browser screen with an enabled navigation drawer: a DrawerPresenter built in
 * onCreate gets resume, pause, back-press and sign-in events and supplies the DrawerState.
 */
package com.norbevia.android.presentation.web.presenter;

import android.os.Bundle;

import com.norbevia.android.R;
import com.norbevia.android.logic.api.authentication.model.signin.local.SignInResult;
import com.norbevia.android.presentation.common.navigation.drawer.BackPressListener;
import com.norbevia.android.presentation.common.navigation.drawer.DrawerHost;
import com.norbevia.android.presentation.common.navigation.drawer.DrawerState;
import com.norbevia.android.presentation.common.presenter.base.drawer.DrawerPresenter;

public abstract class TabletEmbeddedBrowserActivityWithToolbar extends TabletEmbeddedBrowserActivity implements
        DrawerHost, BackPressListener {
    private DrawerPresenter drawerPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built after super.onCreate, so the overrides that use it need onCreate to have run.
        drawerPresenter = new DrawerPresenter(this, R.id.web_p_embeddedbrowser_base_drawer_layout);
        drawerPresenter.initialize();
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        drawerPresenter.onPostResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        drawerPresenter.onPause();
    }

    /**
     * Back presses go only to the drawer presenter, not to the base activity.
     */
    @Override
    public void onBackPressed() {
        drawerPresenter.onBackPressed();
    }

    /**
     * Every result refreshes the drawer; a SignInResult also runs onSignedIn, which tells both the
     * base activity and the presenter.
     */
    @Override
    public void onResult(Object result) {
        super.onResult(result);
        drawerPresenter.updateDrawer();

        if (result instanceof SignInResult) {
            onSignedIn();
        }

    }

    @Override
    public DrawerState getDrawerState() {
        return drawerPresenter.getDrawerState();
    }

    @Override
    public void onSignedIn() {
        super.onSignedIn();
        drawerPresenter.onSignedIn();
    }

    /**
     * Unlike EmbeddedBrowserWithToolbarActivity, enables the drawer after the base configuration.
     */
    @Override
    public void configureDrawer() {
        super.configureDrawer();
        getDrawerState().setDrawerEnabled(true);
    }

    public DrawerPresenter getDrawerPresenter() {
        return this.drawerPresenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.web_p_embeddedbrowser_with_toolbar;
    }

}
