package com.norbevia.android.ui.common.reservation;

/**
 * The help that a page with a stay's details offers.
 */
public interface ReservationDetailsCallbacks {

    void openHelp();
}
