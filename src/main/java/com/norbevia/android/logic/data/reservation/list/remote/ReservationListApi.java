package com.norbevia.android.logic.data.reservation.list.remote;

import android.content.Context;

import com.norbevia.android.logic.api.reservation.list.model.form.ReservationFormResult;
import com.norbevia.android.logic.api.reservation.list.model.list.ReservationResult;
import com.norbevia.android.logic.core.reservation.list.remote.ReservationRetrieverService;

import java.io.IOException;

import io.reactivex.Observable;

/**
 * The user's reservations from the reservations server (its session names the user). The call
 * runs when the observable is subscribed; an answer with errors ends it with an IOException.
 */
public class ReservationListApi {

    private final ReservationRetrieverService service;

    public ReservationListApi(Context context) {
        this.service = new ReservationRetrieverService(context);
    }

    public Observable<ReservationResult> getReservations(String userId) {
        return Observable.fromCallable(() -> {
            ReservationFormResult result = service.fetch();
            if (result.hasErrors()) {
                throw new IOException("Reservations of " + userId + " not given: " + result.getErrors());
            }
            return result.getRemoteResult().getReservationResult();
        });
    }
}
