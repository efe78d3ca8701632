package com.norbevia.android.modules.tablet.reservation.list.presenter.callback;

import com.norbevia.android.common.model.reservation.common.remote.Reservation;

/**
 * The host of the tablet reservation list panes: shows the chosen reservation in its details pane
 * (null: the first one of the first tab, or the placeholder when there is none).
 */
public interface ReservationSelectionCallback {

    void showReservation(Reservation reservation);
}
