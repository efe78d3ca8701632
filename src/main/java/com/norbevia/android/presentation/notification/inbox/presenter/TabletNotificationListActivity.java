/*
 * A variant of the notification list that re-enables the navigation drawer after the base class
 * disables it, and closes the drawer before opening a local notification.
 */
package com.norbevia.android.presentation.notification.inbox.presenter;

import com.norbevia.android.presentation.notification.inbox.presenter.fragment.LocalNotificationType;

public class TabletNotificationListActivity extends NotificationListActivity {

    @Override
    public void configureDrawer() {
        super.configureDrawer();
        getNavigationDrawer().setEnabled(true);
    }

    @Override
    public void openLocalNotification(LocalNotificationType localNotificationType) {
        // Closing first clears the drawer whichever way the base class then opens the
        // notification, in a pane or as a new activity.
        getNavigationDrawer().close();
        super.openLocalNotification(localNotificationType);
    }
}
