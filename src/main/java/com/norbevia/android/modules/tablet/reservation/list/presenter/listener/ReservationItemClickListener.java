/*
 * Forwards the tapped row's item, cast to Reservation, to the selection callback.
 */
package com.norbevia.android.modules.tablet.reservation.list.presenter.listener;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.norbevia.android.common.model.reservation.common.remote.Reservation;
import com.norbevia.android.modules.tablet.reservation.list.presenter.callback.ReservationSelectionCallback;

/**
 * Hands the tapped row's reservation to the list's host.
 */
public class ReservationItemClickListener implements OnItemClickListener {

    private final ReservationSelectionCallback callback;

    public ReservationItemClickListener(ReservationSelectionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // getItemAtPosition reads from the list's adapter; with ReservationListAdapter an
        // out-of-range position yields null, which the callback's contract treats as the default
        // choice. This listener does not mark the row as selected itself.
        callback.showReservation((Reservation) parent.getItemAtPosition(position));
    }
}
