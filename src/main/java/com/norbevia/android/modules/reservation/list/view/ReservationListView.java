/*
 * Gathers the reservation list screen's widgets from the window: one ReservationListTabView each
 * for the upcoming, completed and cancelled tabs, plus the home button. Each tab's lookups are
 * scoped to that tab's root.
 */
package com.norbevia.android.modules.reservation.list.view;

import android.view.Window;
import android.widget.ImageButton;

import com.norbevia.android.R;

public class ReservationListView {

    private final ReservationListTabView upcomingTab;
    private final ReservationListTabView completedTab;
    private final ReservationListTabView cancelledTab;
    private final ImageButton home;

    /**
     * Call this only after the activity has set its content view. Otherwise window.findViewById
     * returns null for a tab root, and ReservationListTabView throws a NullPointerException on its
     * first lookup.
     */
    public ReservationListView(final Window window) {
        upcomingTab = new ReservationListTabView(window.findViewById(R.id.res_lis_p_reservationlist_ll_upcoming_reservation_tab));
        completedTab = new ReservationListTabView(window.findViewById(R.id.res_lis_p_reservationlist_ll_completed_reservation_tab));
        cancelledTab = new ReservationListTabView(window.findViewById(R.id.res_lis_p_reservationlist_ll_cancelled_reservation_tab));
        home = (ImageButton) window.findViewById(R.id.common_btn_home);

    }

    public ReservationListTabView getUpcomingTab() {
        return upcomingTab;
    }

    public ReservationListTabView getCompletedTab() {
        return completedTab;
    }

    public ReservationListTabView getCancelledTab() {
        return cancelledTab;
    }

    public ImageButton getHome() {
        return home;
    }
}
