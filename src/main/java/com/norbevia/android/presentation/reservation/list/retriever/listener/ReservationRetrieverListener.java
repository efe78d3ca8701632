package com.norbevia.android.presentation.reservation.list.retriever.listener;

import com.norbevia.android.logic.api.reservation.list.model.form.ReservationFormResult;
import com.norbevia.android.logic.api.reservation.list.model.list.ReservationResult;

/**
 * Told of the steps of a reservation list retrieval.
 */
public interface ReservationRetrieverListener {

    void onLoadingStarted();

    void onReservationsRetrieved(ReservationResult result);

    /**
     * The result holds the errors, or is null when the retrieval failed without one.
     */
    void onRetrieveFailed(ReservationFormResult result);
}
