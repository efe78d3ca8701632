/*
 * Makes a single pass over the notifications. Each entry with non-blank free text becomes a new
 * TextView, with its HTML converted by HtmlTextUtils, appended to the holder's container. Texts
 * are appended, so a second call adds them again. The section is made visible for a usable item
 * and is otherwise left as the layout set it.
 */
package com.norbevia.android.modules.tablet.hotel.details.presenter.helper;

import android.view.View;
import android.widget.TextView;

import com.norbevia.android.modules.tablet.hotel.details.view.FacilitiesViewHolder;
import com.norbevia.android.util.HtmlTextUtils;
import com.norbevia.common.model.details.HotelNotificationsItem;

/**
 * Adds the free text of the hotel's notifications below their list items, and shows the
 * notifications section when there is any.
 */
public final class FacilitiesNotificationsHelper {

    private FacilitiesNotificationsHelper() {
    }

    public static void updateNotifications(FacilitiesViewHolder viewHolder, HotelNotificationsItem[] notifications) {
        // A null array throws NullPointerException here; null entries and texts that are blank
        // after trimming are skipped.
        for (HotelNotificationsItem notification : notifications) {
            if (notification == null || notification.getFreeTextBlock() == null
                    || notification.getFreeTextBlock().trim().isEmpty()) {
                continue;
            }
            TextView text = new TextView(viewHolder.notificationsContainer.getContext());
            text.setText(HtmlTextUtils.toText(notification.getFreeTextBlock()));
            viewHolder.notificationsContainer.addView(text);
            viewHolder.notificationsSection.setVisibility(View.VISIBLE);
        }
    }
}
