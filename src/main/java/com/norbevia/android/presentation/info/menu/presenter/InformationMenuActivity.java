/*
 * Hosts the information menu screen. It builds the menu view and a drawer presenter, wires the
 * about, terms and privacy rows to their click listeners, and hands drawer lifecycle calls, back
 * presses and drawer state to the presenter. Each resume logs an information page view, and up
 * navigation returns to HomePageActivity.
 */
package com.norbevia.android.presentation.info.menu.presenter;

import android.content.Intent;
import android.os.Bundle;

import com.norbevia.android.R;
import com.norbevia.android.di.component.InformationMenuComponent;
import com.norbevia.android.logic.omniture.tracking.ExperimentTracker;
import com.norbevia.android.presentation.common.navigation.drawer.BackPressListener;
import com.norbevia.android.presentation.common.navigation.drawer.DrawerHost;
import com.norbevia.android.presentation.common.navigation.drawer.DrawerState;
import com.norbevia.android.presentation.common.navigation.listener.AboutClickListener;
import com.norbevia.android.presentation.common.navigation.listener.PrivacyClickListener;
import com.norbevia.android.presentation.common.navigation.listener.TermsClickListener;
import com.norbevia.android.presentation.common.presenter.base.activity.HcomBaseActivity;
import com.norbevia.android.presentation.common.presenter.base.drawer.DrawerPresenter;
import com.norbevia.android.presentation.common.widget.ToolbarUtils;
import com.norbevia.android.presentation.homepage.presenter.HomePageActivity;
import com.norbevia.android.presentation.info.menu.view.InformationMenuView;

public class InformationMenuActivity extends HcomBaseActivity implements DrawerHost, BackPressListener {
    public ExperimentTracker omnitureTracker;

    private InformationMenuView menuView;

    private DrawerPresenter drawerPresenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initPresenters must run first because recreateActivity uses the menuView it creates.
        // Both run after super.onCreate because InformationMenuView is built from the window.
        initPresenters();
        recreateActivity();
        ToolbarUtils.setTitle(getToolbar(), R.string.info_page_title);
    }

    @Override
    protected void injectDependencies() {
        super.injectDependencies();
        InformationMenuComponent.Initializer.init(this).inject(this);
    }

    @Override
    public Intent getParentActivityIntent() {
        // Up navigation always targets a new HomePageActivity intent, whatever screen opened this
        // one.
        return new Intent(this, HomePageActivity.class);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back to this screen from another activity logs another
        // page view.
        omnitureTracker.trackInformationPageView();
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

    @Override
    protected int getLayoutId() {
        return R.layout.inf_p_information_menu;
    }

    public String getPageName() {
        return "INFO";
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so closing the drawer or leaving the screen is left
        // to drawerPresenter.
        drawerPresenter.onBackPressed();
    }

    @Override
    public DrawerState getDrawer() {
        return drawerPresenter.getDrawer();
    }

    @Override
    public void resetDrawerState() {
        super.resetDrawerState();
        // After the base reset, the presenter's drawer state is marked closed as well.
        getDrawer().setOpen(false);
    }

    private void initPresenters() {
        menuView = new InformationMenuView(getWindow());
        drawerPresenter = new DrawerPresenter(this, R.id.inf_p_information_base_drawer_layout);
        // init runs here in onCreate, ahead of the onPostResume, onPause and onBackPressed calls
        // that forward to the presenter.
        drawerPresenter.init();
    }

    private void recreateActivity() {
        menuView.getAboutItem().setOnClickListener(new AboutClickListener(this));
        menuView.getTermsItem().setOnClickListener(new TermsClickListener(this));
        menuView.getPrivacyItem().setOnClickListener(new PrivacyClickListener(this));
    }
}
