/*
 * Adds a navigation drawer to the embedded browser: a DrawerPresenter built in onCreate receives
 * the activity's resume, pause and back-press events and supplies the DrawerState, while
 * configureDrawer turns the drawer off.
 */
package com.norbevia.android.presentation.web.presenter;

import android.os.Bundle;

import com.norbevia.android.R;
import com.norbevia.android.presentation.common.navigation.drawer.DrawerHost;
import com.norbevia.android.presentation.common.navigation.drawer.DrawerState;
import com.norbevia.android.presentation.common.presenter.base.drawer.DrawerPresenter;

public class EmbeddedBrowserWithToolbarActivity extends EmbeddedBrowserActivity implements DrawerHost{
    private DrawerPresenter drawerPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Created after super.onCreate; the lifecycle overrides below use it, so they depend on
        // onCreate having run first.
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
     * Returns the drawer layout interface.
     */

    @Override
    public DrawerState getDrawerState() {
        return drawerPresenter.getDrawerState();
    }

    /**
     * Keeps the base configuration but leaves the drawer disabled.
     */
    @Override
    public void configureDrawer() {
        super.configureDrawer();
        getDrawerState().setDrawerEnabled(false);
    }

    /**
     * Back presses go only to the drawer presenter; the base activity's onBackPressed is not
     * called.
     */
    @Override
    public void onBackPressed() {
        drawerPresenter.onBackPressed();
    }
    
    protected DrawerPresenter getDrawerPresenter(){
        return this.drawerPresenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.web_p_embeddedbrowser_with_toolbar;
    }

}
