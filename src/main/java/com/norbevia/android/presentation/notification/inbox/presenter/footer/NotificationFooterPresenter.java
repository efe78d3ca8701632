package com.norbevia.android.presentation.notification.inbox.presenter.footer;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.norbevia.android.R;
import com.norbevia.android.logic.analytics.AnalyticsTracker;
import com.norbevia.android.presentation.notification.inbox.adapter.NotificationAdapter;
import com.norbevia.android.presentation.notification.inbox.presenter.fragment.LocalNotificationType;
import com.norbevia.android.presentation.notification.inbox.view.LocalNotificationListItemView;
import com.norbevia.android.presentation.notification.inbox.view.NotificationListView;

/**
 * The rows of the app's own messages, below the Marketing Cloud messages of the inbox list: each
 * shows its message, the date the app version first started and whether it was read; a tap marks
 * it read, activates its row and opens it through the host screen (a NotificationListView).
 */
public class NotificationFooterPresenter {

    private final Activity activity;
    private final NotificationAdapter adapter;

    public NotificationFooterPresenter(Activity activity, NotificationAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    public View createDriveDirectFooter() {
        LocalNotificationListItemView footer = new LocalNotificationListItemView(activity);
        footer.setImage(R.drawable.not_p_local_drive_direct);
        footer.setMessageResource(R.string.notification_inbox_drive_direct);
        return footer;
    }

    public View createWelcomeFooter() {
        LocalNotificationListItemView footer = new LocalNotificationListItemView(activity);
        footer.setImage(R.drawable.not_p_local_welcome);
        footer.setMessageResource(R.string.notification_inbox_welcome);
        return footer;
    }

    /**
     * positionFromEnd places the row among the list's last rows (1 the last, 2 the one above it).
     */
    public void bindFooter(View footer, ListView list, int positionFromEnd, AnalyticsTracker.PreferenceKey readKey,
                           LocalNotificationType type) {
        LocalNotificationListItemView item = (LocalNotificationListItemView) footer;
        item.setDate(AnalyticsTracker.PreferenceKey.APP_NEW_VERSION_FIRST_START_DATE);
        item.setReadState(readKey);
        footer.setOnClickListener(view -> {
            AnalyticsTracker.getInstance().save(readKey, true, activity);
            item.setReadState(readKey);
            adapter.setActivatedPosition(list.getCount() - positionFromEnd);
            ((NotificationListView) activity).openLocalNotification(type);
        });
    }
}
