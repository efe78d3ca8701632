/*
 * Holds the activity, a flag and an index, each passed to the constructor and kept in a final
 * field set once. It implements the reservation retriever listener's three callbacks: loading
 * started, reservations retrieved with a result, and retrieval failed with a form result.
 */
package com.norbevia.android.ui.reservation.listener.impl;

import android.app.Activity;

import com.norbevia.android.presentation.reservation.list.retriever.listener.ReservationRetrieverListener;
import com.norbevia.android.logic.api.reservation.list.model.form.ReservationFormResult;
import com.norbevia.android.logic.api.reservation.list.model.list.ReservationResult;

/**
 * The reservation retrieval listener of the embedded browser's reservation data controller.
 */
public class ReservationListenerBasic implements ReservationRetrieverListener {

    private final Activity activity;
    private final boolean flag;
    private final int index;

    public ReservationListenerBasic(Activity activity, boolean flag, int index) {
        this.activity = activity;
        this.flag = flag;
        this.index = index;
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
