package com.norbevia.android.presentation.notification.inbox.view;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norbevia.android.R;

/**
 * One item of a local message's detail (layout notification_local_item): its icon, title, message
 * and disclaimer, looked up once in the item's layout.
 */
public class NotificationItemView {

    private final ImageView icon;
    private final TextView title;
    private final TextView message;
    private final TextView disclaimer;

    public NotificationItemView(LinearLayout item) {
        icon = item.findViewById(R.id.notification_local_item_icon);
        title = item.findViewById(R.id.notification_local_item_title);
        message = item.findViewById(R.id.notification_local_item_text);
        disclaimer = item.findViewById(R.id.notification_local_item_disclaimer);
    }

    public ImageView getIcon() {
        return icon;
    }

    public TextView getTitle() {
        return title;
    }

    public TextView getMessage() {
        return message;
    }

    public TextView getDisclaimer() {
        return disclaimer;
    }
}
