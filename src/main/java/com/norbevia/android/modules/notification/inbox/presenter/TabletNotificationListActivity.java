/*
 * List variant that locks the drawer after each updateDrawerLock, where its parent leaves it
 * unlocked.
 */
package com.norbevia.android.modules.notification.inbox.presenter;

public class TabletNotificationListActivity extends NotificationListActivity {

    @Override
    public void updateDrawerLock() {
        super.updateDrawerLock();
        getDrawerController().setDrawerLocked(true);
    }
}
