/*
 * Hosts the notification list and decides where a chosen notification opens. If the layout
 * includes a detail container, the activity works in two-pane mode: the list fragment activates
 * clicked items and details replace the fragment in that container. Otherwise each detail opens in
 * NotificationDetailActivity through its intent factories. A DrawerPresenter created in onCreate
 * receives the lifecycle, configuration and back-press events, and the navigation drawer is
 * disabled here and closed on each resume. The page-view tracker used on resume comes from an
 * ActivityComponent built in injectDependencies.
 */
package com.norbevia.android.presentation.notification.inbox.presenter;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import androidx.fragment.app.Fragment;

import com.norbevia.android.R;
import com.norbevia.android.di.component.ActivityComponent;
import com.norbevia.android.logic.omniture.tracking.OmnitureTracker2;
import com.norbevia.android.presentation.common.navigation.drawer.BackPressListener;
import com.norbevia.android.presentation.common.navigation.drawer.DrawerHost;
import com.norbevia.android.presentation.common.navigation.drawer.DrawerState;
import com.norbevia.android.presentation.common.presenter.base.activity.HcomBaseActivity;
import com.norbevia.android.presentation.common.presenter.base.drawer.DrawerPresenter;
import com.norbevia.android.presentation.common.widget.ToolbarUtils;
import com.norbevia.android.presentation.homepage.presenter.HomePageActivity;
import com.norbevia.android.presentation.notification.inbox.view.NotificationListView;
import com.norbevia.android.presentation.notification.inbox.presenter.fragment.LocalNotificationType;
import com.norbevia.android.presentation.notification.inbox.presenter.fragment.NotificationDetailFragment;
import com.norbevia.android.presentation.notification.inbox.presenter.fragment.NotificationListFragment;

public class NotificationListActivity extends HcomBaseActivity implements DrawerHost, BackPressListener, NotificationListView {

    /**
     * Filled by activityComponent.inject; it must be set before onResume calls trackPageView.
     */
    public OmnitureTracker2 omnitureTracker;
    ActivityComponent activityComponent;

    /**
     * Decided once in onCreate from the inflated layout and read by both open methods.
     */
    private boolean twoPane;
    private DrawerPresenter drawerPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notification_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout variant chooses the mode: only a layout that contains the detail container
        // makes the screen two-pane.
        if (findViewById(R.id.notification_detail_container) != null) {
            twoPane = true;
        }
        // The cast assumes the layout declares a NotificationListFragment under this id; without
        // it the next line fails.
        final NotificationListFragment notificationListFragment =
                (NotificationListFragment) getSupportFragmentManager().findFragmentById(R.id.notification_list);

        notificationListFragment.setActivateOnItemClick(twoPane);
        // Must exist before onResume, onPause, onBackPressed and getNavigationDrawer, which all
        // use it.
        drawerPresenter = new DrawerPresenter(this, R.id.messages_base_drawer_layout);
        drawerPresenter.init();
        ToolbarUtils.setTitle(getToolbar(), R.string.your_messages_page_title);
    }

    @Override
    protected void injectDependencies() {
        super.injectDependencies();
        activityComponent = ActivityComponent.Companion.create(this);
        activityComponent.inject(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        omnitureTracker.trackPageView();
        // Closes the drawer on every resume, so returning to the screen never shows it open.
        drawerPresenter.getDrawerState().close();
    }

    @Override
    public Intent getParentActivityIntent() {
        return new Intent(this, HomePageActivity.class);
    }

    @Override
    public void onNavigationReady() {
        super.onNavigationReady();
        getNavigationDrawer().close();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        drawerPresenter.onConfigurationChanged(newConfig);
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
    public void openNotificationDetail(String notificationMessageUrl) {
        if (twoPane) {
            // In two-pane mode the detail stays inside this activity; otherwise a separate
            // activity is started.
            showDetailFragment(NotificationDetailFragment.newInstance(notificationMessageUrl));
        } else {
            final Intent intent = NotificationDetailActivity.createUrlIntent(this, notificationMessageUrl);
            startActivity(intent);
        }
    }

    @Override
    public void openLocalNotification(LocalNotificationType localNotificationType) {
        if (twoPane) {
            showDetailFragment(localNotificationType.createFragment());
        } else {
            final Intent intent = NotificationDetailActivity.createLocalIntent(this, localNotificationType);
            startActivity(intent);
        }
    }

    @Override
    public DrawerState getNavigationDrawer() {
        return drawerPresenter.getDrawerState();
    }

    @Override
    public void onBackPressed() {
        // Back presses go only to the drawer presenter; super.onBackPressed is not called here.
        drawerPresenter.onBackPressed();
    }

    private void showDetailFragment(Fragment newFragment) {
        // replace leaves a single detail fragment in the container, so each selection swaps out
        // the previous one.
        getSupportFragmentManager().beginTransaction().replace(R.id.notification_detail_container, newFragment).commit();
    }

    @Override
    public void configureDrawer() {
        super.configureDrawer();
        // Disabled after the base setup; the tablet subclass turns it back on.
        getNavigationDrawer().setEnabled(false);
    }

    public String getPageName() {
        return "MESSAGES";
    }

}
