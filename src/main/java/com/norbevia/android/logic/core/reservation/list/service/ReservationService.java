package com.norbevia.android.logic.core.reservation.list.service;

import com.norbevia.android.logic.api.reservation.list.model.list.ReservationResult;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;

/**
 * The reservation lists last retrieved, kept per user for this run. A user with none kept gets an
 * empty list.
 */
public class ReservationService {

    private final Map<String, ReservationResult> cached = new HashMap<>();

    public Observable<ReservationResult> getCachedReservations(String userKey) {
        return Observable.fromCallable(() -> {
            synchronized (cached) {
                ReservationResult result = cached.get(String.valueOf(userKey));
                return result != null ? result : new ReservationResult();
            }
        });
    }

    public void save(String userKey, ReservationResult result) {
        synchronized (cached) {
            cached.put(String.valueOf(userKey), result);
        }
    }

    public void clear() {
        synchronized (cached) {
            cached.clear();
        }
    }
}
