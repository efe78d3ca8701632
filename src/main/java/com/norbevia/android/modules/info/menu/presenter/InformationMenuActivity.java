/*
 * Screen that shows the information menu inside the app's navigation drawer. onCreate builds the
 * view wrapper and a drawer delegate bound to the layout's drawer container, then wires the drawer
 * and info buttons. Resume, pause and back events are forwarded to that delegate, and the drawer
 * controller it holds is handed out through the drawer host interface.
 */
package com.norbevia.android.modules.info.menu.presenter;

import android.content.Intent;
import android.os.Bundle;

import com.norbevia.android.R;
import com.norbevia.android.util.ActionBarUtils;
import com.norbevia.android.modules.common.analytics.util.SiteCatalystPagename;
import com.norbevia.android.modules.common.analytics.util.parameter.SiteCatalystReportParameterBuilder;
import com.norbevia.android.modules.common.navigation.listener.DrawerMenuClickListener;
import com.norbevia.android.modules.common.navigation.listener.InfoMenuClickListener;
import com.norbevia.android.modules.common.navigation.drawer.DrawerController;
import com.norbevia.android.modules.common.navigation.drawer.DrawerLifecycle;
import com.norbevia.android.modules.common.navigation.drawer.DrawerSection;
import com.norbevia.android.modules.common.navigation.drawer.NavigationDrawerHost;
import com.norbevia.android.modules.common.presenter.base.activity.HcomBaseActivity;
import com.norbevia.android.modules.common.presenter.base.helper.DrawerActivityDelegate;
import com.norbevia.android.modules.common.presenter.homepage.helper.HomepageActivityResolver;
import com.norbevia.android.modules.info.menu.view.InformationMenuViews;

public class InformationMenuActivity extends HcomBaseActivity implements NavigationDrawerHost, DrawerLifecycle {

    /**
     * Delegate that owns the drawer; it is not itself the DrawerController, which
     * getDrawerController fetches from it.
     */
    private DrawerActivityDelegate drawerController;
    private InformationMenuViews infoMenuViews;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews must run before setupClickListeners, which dereferences the views wrapper that
        // initViews creates.
        initViews();
        setupClickListeners();
        ActionBarUtils.setTitle(getSupportActionBar(), R.string.info_page_title);
    }

    @Override
    public Intent getParentActivityIntent() {
        // Up navigation goes to whichever homepage activity the resolver picks at call time, not
        // to a fixed parent.
        return new Intent(this, HomepageActivityResolver.resolveActivity());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.inf_p_information_menu;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page view is reported on every resume, so coming back to this screen counts again.
        getSiteCatalystReporter().report(new SiteCatalystReportParameterBuilder()
                .setPagename(SiteCatalystPagename.INFORMATION_MENU).build());
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // The drawer is resumed in onPostResume, after the activity's own resume has fully
        // completed.
        drawerController.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        drawerController.pause();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called here, so all back handling rests with the delegate.
        drawerController.onBackPressed();
    }

    @Override
    public DrawerController getDrawerController() {
        return drawerController.getDrawerController();
    }

    @Override
    public void closeDrawer() {
        super.closeDrawer();
        // After closing, the drawer is kept enabled so it can be reopened from the drawer button.
        getDrawerController().setEnabled(true);
    }

    private void initViews() {
        infoMenuViews = new InformationMenuViews(getWindow());
        // Binds the delegate to the drawer layout by view id; init runs at once so the lifecycle
        // forwarding below always has a ready delegate.
        drawerController = new DrawerActivityDelegate(this, R.id.inf_p_information_base_drawer_layout);
        drawerController.init();
    }

    private void setupClickListeners() {
        infoMenuViews.getDrawerButton().setOnClickListener(new DrawerMenuClickListener(this));
        infoMenuViews.getInfoButton().setOnClickListener(new InfoMenuClickListener(this));
    }

    @Override
    public DrawerSection getDrawerSection() {
        // Marks the information entry as the current section in the drawer.
        return DrawerSection.INFO;
    }
}
