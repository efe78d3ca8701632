package com.norbevia.android.presentation.notification.inbox.view;

import com.norbevia.android.presentation.notification.inbox.presenter.fragment.LocalNotificationType;

/**
 * The inbox screen, which opens the message that the user picks in its list.
 */
public interface NotificationListView {

    void openNotificationDetail(String notificationMessageUrl);

    void openLocalNotification(LocalNotificationType localNotificationType);
}
