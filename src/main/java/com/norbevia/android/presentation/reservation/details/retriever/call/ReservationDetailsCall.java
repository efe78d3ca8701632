/*
 * Fetches one reservation's details by blocking on the service's stream. The outcome is wrapped in
 * a request context that the rest of the retrieval reads. On success the container holds the
 * details and a "SUCCESS" view type. On failure it holds a ReservationFail whose single error
 * string is the failure's message, and the context is flagged as having an error.
 */
package com.norbevia.android.presentation.reservation.details.retriever.call;

import com.norbevia.android.logic.api.reservation.details.model.remote.ReservationDetailsRequestContext;
import com.norbevia.android.logic.api.reservation.details.model.remote.ReservationDetailsResultContainer;
import com.norbevia.android.logic.auth.embedded.data.source.EmbeddedAuth;
import com.norbevia.android.logic.reservationdetails.reservation.ReservationDetailsRequest;
import com.norbevia.android.logic.reservationdetails.reservation.ReservationDetailsService;
import com.norbevia.android.logic.reservationdetails.reservation.ReservationReference;
import com.norbevia.common.model.reservation.list.remote.ReservationFail;

import java.util.Collections;

import javax.inject.Provider;

/**
 * The request of one reservation's details (the reference's id is its confirmation number), asked
 * of the reservations server. A refused or failed request gives a failed context that carries the
 * reason as its error, for the retriever's error dialog.
 */
public class ReservationDetailsCall {

    private final ReservationReference reservation;
    private final Provider<EmbeddedAuth> embeddedAuthProvider;
    private final ReservationDetailsService service;

    public ReservationDetailsCall(ReservationReference reservation, Provider<EmbeddedAuth> embeddedAuthProvider,
                                  ReservationDetailsService service) {
        this.reservation = reservation;
        this.embeddedAuthProvider = embeddedAuthProvider;
        this.service = service;
    }

    /**
     * Blocks the calling thread until the first emission or a failure, so it must not run on the
     * main thread.
     */
    public ReservationDetailsRequestContext call() {
        ReservationDetailsRequestContext context = new ReservationDetailsRequestContext();
        ReservationDetailsResultContainer result = new ReservationDetailsResultContainer();
        try {
            // blockingFirst returns the first emitted item or throws. In RxJava a checked
            // exception reaches here wrapped in a RuntimeException, and the catch below handles
            // that.
            result.setReservationDetails(service.getReservationDetails(
                    ReservationDetailsRequest.ofReference(reservation)).blockingFirst());
            // Set only after the details were stored, so "SUCCESS" never appears without details.
            result.setViewType("SUCCESS");
        } catch (RuntimeException e) {
            ReservationFail error = new ReservationFail();
            // The cause's message is preferred, because a wrapped exception's own message may only
            // describe the wrapping. String.valueOf turns a null message into the text "null". For
            // example, a cause with the message "timeout" gives the errors ["timeout"].
            error.setErrors(Collections.singletonList(String.valueOf(
                    e.getCause() != null ? e.getCause().getMessage() : e.getMessage())));
            result.setErrorObject(error);
            // Set only on the failure path; the success path leaves the flag untouched.
            context.setHasError(true);
        }
        // Attached on both paths, so a failed context still carries the container with its error
        // object.
        context.setReservationResult(result);
        return context;
    }
}
