/*
 * Hosts the notification list and the navigation drawer, and sends a chosen notification either to
 * a detail pane beside the list or to NotificationDetailActivity. onCreate finds the layout mode
 * and builds the reporter, listener registry and drawer manager. Later lifecycle calls forward to
 * the drawer manager and register the activity with the registry only between onResume and
 * onPause.
 */
package com.norbevia.android.modules.notification.inbox.presenter;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.norbevia.android.R;
import com.norbevia.android.util.ActionBarUtils;
import com.norbevia.android.modules.common.navigation.drawer.DrawerController;
import com.norbevia.android.modules.common.navigation.drawer.DrawerLifecycle;
import com.norbevia.android.modules.common.navigation.drawer.DrawerSection;
import com.norbevia.android.modules.common.navigation.drawer.NavigationDrawerHost;
import com.norbevia.android.modules.common.presenter.base.activity.HcomBaseActivity;
import com.norbevia.android.modules.common.presenter.base.drawer.DrawerManager;
import com.norbevia.android.modules.common.presenter.homepage.resolver.HomepageActivityResolver;
import com.norbevia.android.modules.notification.inbox.listener.NotificationListenerRegistry;
import com.norbevia.android.modules.notification.inbox.navigation.NotificationNavigator;
import com.norbevia.android.modules.notification.inbox.reporting.NotificationReporter;
import com.norbevia.android.modules.notification.inbox.presenter.fragment.NotificationDetailFragment;
import com.norbevia.android.modules.notification.inbox.presenter.fragment.NotificationFragmentType;
import com.norbevia.android.modules.notification.inbox.presenter.fragment.NotificationListFragment;

public class NotificationListActivity extends HcomBaseActivity implements NavigationDrawerHost, DrawerLifecycle,
        NotificationNavigator {

    /**
     * Fixed in onCreate; it decides between an in-place fragment swap and launching a new
     * activity.
     */
    private boolean twoPane;
    /**
     * Becomes true on the first resume and stays true for this instance, but it is not saved, so a
     * recreated activity starts at false again.
     */
    private boolean resumed;
    private NotificationReporter notificationReporter;
    private NotificationListenerRegistry listenerRegistry;
    private DrawerManager drawerManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The detail container is only present in the two-pane layout
        twoPane = findViewById(R.id.notification_detail_container) != null;
        ((NotificationListFragment) getSupportFragmentManager().findFragmentById(R.id.notification_list))
                .setSingleChoice(twoPane);

        // Page views are reported through the site analytics reporter from the base activity.
        notificationReporter = new NotificationReporter(this, getSiteCatalystReporter());

        listenerRegistry = new NotificationListenerRegistry();

        // Must be built and initialised in onCreate, because onResume and getDrawerController use
        // it right away.
        drawerManager = new DrawerManager(this, R.id.messages_base_drawer_layout);
        drawerManager.init();

        ActionBarUtils.setTitle(getSupportActionBar(), R.string.your_messages_page_title);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notification_list;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Paired with unregister in onPause, so registry callbacks reach this activity only while
        // it is in the foreground.
        listenerRegistry.register(this);

        // The flag is true only on the first resume of an initialised instance; e.g. the first
        // onResume passes true, and a return from a detail activity passes false.
        notificationReporter.trackPageView(isInitialised() && !resumed);
        resumed = true;

        drawerManager.getDrawerController().refresh();
    }

    @Override
    public Intent getParentActivityIntent() {
        // The Up target is the homepage class chosen at runtime by the resolver, not a fixed
        // activity.
        return new Intent(this, HomepageActivityResolver.getHomepageActivityClass());
    }

    @Override
    public void refreshNavigation() {
        super.refreshNavigation();
        // The drawer is refreshed after the base navigation refresh.
        getDrawerController().refresh();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        drawerManager.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();

        drawerManager.onPostResume();
    }

    @Override
    protected void onPause() {
        super.onPause();

        listenerRegistry.unregister(this);
        drawerManager.onPause();
    }

    @Override
    public void openNotificationUrl(String messageUrl) {
        // In two-pane mode the detail fragment replaces the pane's content; on a phone layout a
        // separate detail activity opens with the URL.
        if (twoPane) {
            showDetailFragment(NotificationDetailFragment.newInstance(messageUrl));
        } else {
            startActivity(NotificationDetailActivity.createUrlIntent(this, messageUrl));
        }
    }

    @Override
    public void openLocalNotification(NotificationFragmentType type) {
        if (twoPane) {
            // Same routing as for URLs, but the fragment comes from the type itself.
            showDetailFragment(type.createFragment());
        } else {
            startActivity(NotificationDetailActivity.createLocalIntent(this, type));
        }
    }

    @Override
    public DrawerController getDrawerController() {
        return drawerManager.getDrawerController();
    }

    @Override
    public DrawerSection getNavigationItem() {
        return DrawerSection.MESSAGES;
    }

    @Override
    public void onBackPressed() {
        // Back is handled entirely by the drawer manager; super.onBackPressed is not called here.
        drawerManager.handleBackPressed();
    }

    private void showDetailFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
            .replace(R.id.notification_detail_container, fragment).commit();
    }

    @Override
    public void updateDrawerLock() {
        super.updateDrawerLock();
        // The base list leaves the drawer unlocked; the tablet subclass calls this and then locks
        // it.
        getDrawerController().setDrawerLocked(false);
    }
}
