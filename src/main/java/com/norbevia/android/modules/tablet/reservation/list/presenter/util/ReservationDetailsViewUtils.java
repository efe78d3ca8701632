/*
 * Collects small visibility switches for the details pane, each acting on one view held by
 * ReservationDetailsViews; true maps to VISIBLE and false to GONE, so a hidden part takes no
 * layout space.
 */
package com.norbevia.android.modules.tablet.reservation.list.presenter.util;

import android.view.View;

import com.norbevia.android.modules.tablet.reservation.list.views.ReservationDetailsViews;
import com.norbevia.android.modules.tablet.reservation.list.views.ReservationHotelViews;

/**
 * Shows and hides the parts of the tablet reservation details pane.
 */
public final class ReservationDetailsViewUtils {

    private ReservationDetailsViewUtils() {
    }

    public static void hideDetails(ReservationDetailsViews views) {
        views.detailsContainer.setVisibility(View.GONE);
    }

    public static void setPlaceholderVisible(ReservationDetailsViews views, boolean visible) {
        views.placeholderView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public static void setLoadingVisible(ReservationDetailsViews views, boolean visible) {
        views.loadingView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows the hotel's address; an absent one hides its line.
     */
    public static void bindAddress(ReservationHotelViews hotelViews, String address) {
        hotelViews.address.setText(address);
        // The text is set first, then hidden when null, empty or only whitespace; for example "  "
        // trims to length 0 and hides the line.
        hotelViews.address.setVisibility(address == null || address.trim().length() == 0 ? View.GONE : View.VISIBLE);
    }
}
