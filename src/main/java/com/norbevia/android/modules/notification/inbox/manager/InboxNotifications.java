package com.norbevia.android.modules.notification.inbox.manager;

import android.content.Context;

import com.norbevia.android.logic.analytics.AnalyticsTracker;
import com.norbevia.android.presentation.common.app.HotelsAndroidApplication;

/**
 * The inbox's unread count: the inbox lists the app's own two messages (welcome and drive
 * direct), each unread until its detail is opened.
 */
public final class InboxNotifications {

    private static final InboxNotifications INSTANCE = new InboxNotifications();

    private InboxNotifications() {
    }

    public static InboxNotifications getInstance() {
        return INSTANCE;
    }

    public boolean hasUnreadMessages() {
        return getUnreadCount() > 0;
    }

    public int getUnreadCount() {
        Context context = HotelsAndroidApplication.getAppContext();
        AnalyticsTracker tracker = AnalyticsTracker.getInstance();
        int unread = 0;
        if (!tracker.getBoolean(AnalyticsTracker.PreferenceKey.LOCAL_MESSAGE_READ, context, false)) {
            unread++;
        }
        if (!tracker.getBoolean(AnalyticsTracker.PreferenceKey.LOCAL_MESSAGE_DRIVE_DIRECT_READ, context, false)) {
            unread++;
        }
        return unread;
    }

    /** The badge's text: the number of unread messages. */
    public String getUnreadMessageText() {
        return String.valueOf(getUnreadCount());
    }

    public String getUnreadCountText() {
        return getUnreadMessageText();
    }
}
