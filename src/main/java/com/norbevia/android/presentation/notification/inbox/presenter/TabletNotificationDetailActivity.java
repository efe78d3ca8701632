/*
 * Reuses NotificationDetailActivity unchanged under a separate activity class and adds no
 * behaviour of its own.
 */
package com.norbevia.android.presentation.notification.inbox.presenter;

public class TabletNotificationDetailActivity extends NotificationDetailActivity {

}
