/*
 * Finds the list screen's tab host and its three tab containers in a window, and wraps each
 * container in a ReservationListSectionViews. Those lookups run inside that container, so the ids
 * the tabs share resolve to that tab's views.
 */
package com.norbevia.android.modules.reservation.list.view;

import android.view.Window;
import android.widget.TabHost;

import com.norbevia.android.R;

/**
 * The views of the reservation list screen: its tab host and a section for each tab.
 */
public class ReservationListViews {

    public final TabHost tabHost;

    public final ReservationListSectionViews upcoming;

    public final ReservationListSectionViews completed;

    public final ReservationListSectionViews cancelled;

    public ReservationListViews(Window window) {
        tabHost = (TabHost) window.findViewById(android.R.id.tabhost);
        // The content view must be set first, because a missing container makes the section
        // constructor throw NullPointerException.
        upcoming = new ReservationListSectionViews(window.findViewById(R.id.res_lis_p_reservationlist_ll_upcoming_reservation_tab));
        completed = new ReservationListSectionViews(window.findViewById(R.id.res_lis_p_reservationlist_ll_completed_reservation_tab));
        cancelled = new ReservationListSectionViews(window.findViewById(R.id.res_lis_p_reservationlist_ll_cancelled_reservation_tab));
    }
}
