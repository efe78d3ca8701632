/*
 * Same behaviour as NotificationDetailActivity under a separate class with no overrides.
 */
package com.norbevia.android.modules.notification.inbox.presenter;

public class TabletNotificationDetailActivity extends NotificationDetailActivity {
	
}
