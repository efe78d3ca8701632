package com.norbevia.android.presentation.keylessentry.checkout.router;

/**
 * The keyless check-out screen, as its presenter drives it.
 */
public interface KeylessEntryCheckOutView {

    /**
     * The stay of this reservation has been checked out: its survey is due.
     */
    void requestSurvey(int reservationId);
}
