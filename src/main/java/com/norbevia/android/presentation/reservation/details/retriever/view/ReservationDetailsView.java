package com.norbevia.android.presentation.reservation.details.retriever.view;

import com.norbevia.android.logic.api.reservation.details.model.remote.ReservationDetailsResultContainer;

/**
 * Shows a reservation's details, or the error of their retrieval.
 */
public interface ReservationDetailsView {

    /**
     * The exception, or the header and message, of the failure; the others are null.
     */
    void showErrorDialog(Throwable exception, String header, String message);

    void showReservationDetails(ReservationDetailsResultContainer result);
}
