package com.norbevia.android.modules.tablet.reservation.list.layout;

import android.view.View;
import android.view.Window;

import com.norbevia.android.R;

/**
 * The panes of the tablet reservations window: the lists on the left, the details on the right.
 */
public class ReservationWindowHelper {

    public final View listContainer;

    public final View detailsContainer;

    public ReservationWindowHelper(Window window) {
        listContainer = window.findViewById(R.id.tab_res_lis_p_reservationlist_left_container);
        detailsContainer = window.findViewById(R.id.tab_res_lis_p_reservationlist_right_container);
    }
}
