package com.norbevia.android.presentation.boarding.notification;

/**
 * The buttons of the notifications prompt.
 */
public interface NotificationsPromptCallback {

    void onAllowNotifications();

    void onDenyNotifications();
}
