/*
 * Row view for a locally stored inbox message: it inflates its own layout, then callers fill in
 * the icon, title and date and set the read style from flags in LocalMessageStore. Each
 * constructor calls initViews, so the three child fields are set before any setter can run. The
 * setters are independent of each other and may be called in any order.
 */
package com.norbevia.android.modules.notification.inbox.view;

import android.content.Context;
import android.graphics.Typeface;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norbevia.android.R;
import com.norbevia.android.modules.common.image.view.IconBinder;
import com.norbevia.android.storage.preferences.LocalMessageStore;
import com.norbevia.android.storage.preferences.LocalMessageStore.LocalMessageKey;

import java.util.Calendar;

import thirdparty.image.fresco.custom.MaterialDraweeView;

public class LocalNotificationListItemView extends LinearLayout {

    private MaterialDraweeView iconImage;
    private TextView titleText;
    private TextView dateText;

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
     * Inflates notification_list_item with this view as parent, so the layout's children become
     * children of this LinearLayout and findViewById can find them right afterwards.
     */
    private void initViews() {
        inflate(getContext(), R.layout.notification_list_item, this);
        iconImage = (MaterialDraweeView) findViewById(R.id.notification_image);
        titleText = (TextView) findViewById(R.id.notification_text);
        dateText = (TextView) findViewById(R.id.notification_date);
    }

    public void setIconImage(int placeResId) {
        // A new IconBinder is built on each call, pairing the drawee with the inbox background
        // drawable before binding the given resource.
        IconBinder iconBinder = new IconBinder(iconImage, R.drawable.inbox_message_img_bg);
        iconBinder.bind(placeResId);
    }

    public void setTitleText(int subjectId) {
        String subject = getContext().getString(subjectId);
        titleText.setText(subject);
    }

    public void setTitleText(String subject) {
        titleText.setText(subject);
    }

    public void setDateText(LocalMessageKey messageDateKey) {
        // When no time is stored under the key, the current time is the default, so the row shows
        // today's date.
        long messageDate = (LocalMessageStore.getInstance().getMessageTime(messageDateKey, getContext(), Calendar.getInstance().getTimeInMillis()));
        // The medium date format follows the device's locale settings.
        dateText.setText(DateFormat.getMediumDateFormat(getContext()).format(messageDate));
    }

    public void setNotificationItemState(LocalMessageKey messageStateKey) {
        // A key with no stored flag reads as false, so a message starts out shown as unread, in
        // bold; each branch sets both colour and typeface, so a later call fully overwrites the
        // earlier style.
        boolean isMessageRead = LocalMessageStore.getInstance().getFlag(messageStateKey, getContext(), false);
        if (!isMessageRead) {
            setNotificationUnread(titleText);
        } else {
            setNotificationRead(titleText);
        }
    }

    private void setNotificationUnread(TextView subject) {
        subject.setTextColor(getResources().getColor(R.color.grey_01));
        subject.setTypeface(Typeface.DEFAULT_BOLD);
    }

    private void setNotificationRead(TextView subject) {
        subject.setTextColor(getResources().getColor(R.color.grey_02));
        subject.setTypeface(Typeface.DEFAULT);
    }

}
