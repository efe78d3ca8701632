/*
 * Fetches one reservation's details through ReservationDetailsService and wraps each emitted
 * details object in a new ReservationDetailsResultContainer.
 */
package com.norbevia.android.logic.data.reservation.details.remote;

import android.content.Context;

import com.norbevia.android.logic.api.reservation.details.model.remote.ReservationDetailsResultContainer;
import com.norbevia.android.logic.reservationdetails.reservation.ReservationDetailsRequest;
import com.norbevia.android.logic.reservationdetails.reservation.ReservationDetailsService;

import io.reactivex.Observable;

/**
 * One reservation's details from the reservations server, by its confirmation number.
 */
public class ReservationDetailsRepository {

    private final ReservationDetailsService service;

    public ReservationDetailsRepository(Context context) {
        this.service = new ReservationDetailsService(context);
    }

    /**
     * The confirmation id goes into the request through ReservationDetailsRequest.of. Each
     * emission gets a fresh container that holds only those details, and errors from the service
     * pass through map unchanged to the subscriber.
     */
    public Observable<ReservationDetailsResultContainer> getReservationDetails(String confirmationId) {
        return service.getReservationDetails(ReservationDetailsRequest.of(confirmationId)).map(details -> {
            ReservationDetailsResultContainer container = new ReservationDetailsResultContainer();
            container.setReservationDetails(details);
            return container;
        });
    }
}
