/*
 * Renders one row of the notification inbox: the constructors inflate a shared layout into this
 * LinearLayout and cache its image, message and date views, and callers then fill them through the
 * setters. The date and the read flag are looked up by key in AnalyticsTracker's stored
 * preferences, and the read flag chooses between two text styles for the message.
 */
package com.norbevia.android.presentation.notification.inbox.view;

import android.content.Context;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.norbevia.android.R;
import com.norbevia.android.logic.analytics.AnalyticsTracker;
import com.norbevia.android.presentation.common.image.binder.DraweeImageBinder;
import com.norbevia.android.presentation.common.widget.TypefacedTextView;

import java.util.Calendar;

/**
 * Layout for a local notification in the notification inbox.
 */

public class LocalNotificationListItemView extends LinearLayout {

    private SimpleDraweeView imageView;
    private TypefacedTextView messageView;
    private TypefacedTextView dateView;

    public LocalNotificationListItemView(Context context) {
        super(context);
        initViews();
    }

    public LocalNotificationListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public LocalNotificationListItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Every constructor calls this, so the three view fields are set before any setter runs; the
     * casts assume the notification_list_item ids hold these view types.
     */
    private void initViews() {
        inflate(getContext(), R.layout.notification_list_item, this);
        imageView = (SimpleDraweeView) findViewById(R.id.notification_image);
        messageView = (TypefacedTextView) findViewById(R.id.notification_text);
        dateView = (TypefacedTextView) findViewById(R.id.notification_date);
    }

    public void setImage(int imageId) {
        new DraweeImageBinder(imageView, R.drawable.inbox_message_img_bg).bind(imageId);
    }

    public void setMessageResource(int messageResourceId) {
        messageView.setText(getContext().getString(messageResourceId));
    }

    public void setMessage(String messageText) {
        messageView.setText(messageText);
    }

    /**
     * When nothing is stored under the key, the current time is the fallback, so the row shows
     * today's date in the device's medium date format.
     */
    public void setDate(AnalyticsTracker.PreferenceKey key) {
        long longValue = AnalyticsTracker.getInstance().getLong(
                key, getContext(), Calendar.getInstance().getTimeInMillis());
        dateView.setText(DateFormat.getMediumDateFormat(getContext()).format(longValue));
    }

    /**
     * The stored flag defaults to false, so a key that was never written shows the unread style.
     */
    public void setReadState(AnalyticsTracker.PreferenceKey key) {
        if (AnalyticsTracker.getInstance().getBoolean(key, getContext(), false)) {
            applyReadStyle();
        } else {
            applyUnreadStyle();
        }
    }

    private void applyUnreadStyle() {
        messageView.setTextColor(getResources().getColor(R.color.black_2_100a));
        messageView.setFontFamilyStyle("sans-serif", 1);
    }

    private void applyReadStyle() {
        messageView.setTextColor(getResources().getColor(R.color.black_2_84a));
        messageView.setFontFamilyStyle("sans-serif-medium", 0);
    }

}
