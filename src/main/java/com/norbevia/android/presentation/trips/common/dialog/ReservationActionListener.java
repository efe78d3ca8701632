package com.norbevia.android.presentation.trips.common.dialog;

/**
 * What the reservation's options dialog asks for.
 */
public interface ReservationActionListener {

    void onCancelRequested();

    void onRefundRequested();
}
