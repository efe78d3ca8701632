/*
 * Lists the inbox messages that the Marketing Cloud SDK held when the adapter was built; messages
 * that arrive later need a new adapter. Each row shows the message's url. A tap goes first through
 * the SDK's inbox manager and then to the host NotificationListView. activatedPosition is shared
 * with the footer rows, which set it through setActivatedPosition.
 */
package com.norbevia.android.presentation.notification.inbox.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.norbevia.android.R;
import com.norbevia.android.presentation.notification.inbox.view.LocalNotificationListItemView;
import com.norbevia.android.presentation.notification.inbox.view.NotificationListView;
import com.salesforce.marketingcloud.MarketingCloudSdk;
import com.salesforce.marketingcloud.messages.inbox.InboxMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The inbox's Marketing Cloud messages, one row each (none without the SDK). A tap on a row marks
 * the message read, makes its row the activated one and opens it.
 */
public class NotificationAdapter extends BaseAdapter {

    private final MarketingCloudSdk marketingCloudSdk;
    private final Activity activity;
    private final NotificationListView listView;
    private final List<InboxMessage> messages;
    private int activatedPosition = ListView.INVALID_POSITION;

    public NotificationAdapter(MarketingCloudSdk marketingCloudSdk, Activity activity, NotificationListView listView) {
        this.marketingCloudSdk = marketingCloudSdk;
        this.activity = activity;
        this.listView = listView;
        // A copy, so the list's size cannot change under the ListView between getCount and
        // getView. A null SDK gives an empty immutable list, and so no rows.
        this.messages = marketingCloudSdk == null ? Collections.emptyList()
                : new ArrayList<>(marketingCloudSdk.getInboxMessageManager().getMessages());
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public InboxMessage getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so a new adapter with another message list reuses the
        // same ids for different messages.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused only when it is a message row; anything else gets a fresh row.
        LocalNotificationListItemView row = convertView instanceof LocalNotificationListItemView
                ? (LocalNotificationListItemView) convertView : new LocalNotificationListItemView(activity);
        InboxMessage message = getItem(position);
        row.setImage(R.drawable.inbox_message_img_bg);
        row.setMessage(message.url());
        // The listener is set on every bind so that a recycled row opens its current message and
        // position, not the ones it was first built for. With three messages and two footer rows,
        // a tap on the first message sets 0, while the footer presenter's last row sets 5 - 1 = 4.
        row.setOnClickListener(view -> {
            marketingCloudSdk.getInboxMessageManager().setMessageRead(message);
            setActivatedPosition(position);
            listView.openNotificationDetail(message.url());
        });
        return row;
    }

    /**
     * The row last tapped (a message's or a local message's), ListView.INVALID_POSITION before any.
     */
    public int getActivatedPosition() {
        return activatedPosition;
    }

    public void setActivatedPosition(int activatedPosition) {
        this.activatedPosition = activatedPosition;
    }
}
