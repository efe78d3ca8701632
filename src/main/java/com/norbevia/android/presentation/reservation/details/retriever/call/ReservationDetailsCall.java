package com.norbevia.android.presentation.reservation.details.retriever.call;

import com.norbevia.android.logic.api.reservation.details.model.remote.ReservationDetailsRequestContext;
import com.norbevia.android.logic.auth.embedded.data.source.EmbeddedAuth;
import com.norbevia.android.logic.reservationdetails.reservation.ReservationReference;

import javax.inject.Provider;

/**
 * The request of one reservation's details. No service of the tree fetches one reservation's
 * details, so its answer is a failed request context (the retriever then shows its error).
 */
public class ReservationDetailsCall {

    private final ReservationReference reservation;
    private final Provider<EmbeddedAuth> embeddedAuthProvider;

    public ReservationDetailsCall(ReservationReference reservation, Provider<EmbeddedAuth> embeddedAuthProvider) {
        this.reservation = reservation;
        this.embeddedAuthProvider = embeddedAuthProvider;
    }

    public ReservationDetailsRequestContext call() {
        ReservationDetailsRequestContext context = new ReservationDetailsRequestContext();
        context.setHasError(true);
        return context;
    }
}
