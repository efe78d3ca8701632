package com.norbevia.android.presentation.notification.inbox.router;

/**
 * Where the notification inbox leads: its pages, the home screen and the messages' links.
 */
public interface NotificationRouter {

    void showDriveDirectMessage();

    void showLocalMessages();

    void showInboxMessage(String messageUrl);

    void openMainScreen();

    void openLink(String link);
}
