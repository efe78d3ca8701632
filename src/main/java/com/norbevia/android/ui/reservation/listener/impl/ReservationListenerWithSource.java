/*
 * Holds the activity, an index and the reservation's source, each passed to the constructor and
 * kept in a final field. It implements the same three retriever callbacks as the basic listener:
 * loading started, reservations retrieved with a result, and retrieval failed with a form result.
 * It differs only in carrying a ReservationSource instead of a flag.
 */
package com.norbevia.android.ui.reservation.listener.impl;

import android.app.Activity;

import com.norbevia.android.logic.common.reservation.source.model.ReservationSource;
import com.norbevia.android.presentation.reservation.list.retriever.listener.ReservationRetrieverListener;
import com.norbevia.android.logic.api.reservation.list.model.form.ReservationFormResult;
import com.norbevia.android.logic.api.reservation.list.model.list.ReservationResult;

/**
 * The reservation retrieval listener of the embedded browser's reservation data controller,
 * with the source of the reservation.
 */
public class ReservationListenerWithSource implements ReservationRetrieverListener {

    private final Activity activity;
    private final int index;
    private final ReservationSource reservationSource;

    public ReservationListenerWithSource(Activity activity, int index, ReservationSource reservationSource) {
        this.activity = activity;
        this.index = index;
        this.reservationSource = reservationSource;
    }

    @Override
    public void onLoadingStarted() {
    }

    @Override
    public void onReservationsRetrieved(ReservationResult result) {
    }

    @Override
    public void onRetrieveFailed(ReservationFormResult result) {
    }
}
