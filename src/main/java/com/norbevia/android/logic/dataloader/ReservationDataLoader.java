package com.norbevia.android.logic.dataloader;

import io.reactivex.Observable;

/**
 * Loads one part of a reservation's details page, and tells of its state and errors.
 */
public interface ReservationDataLoader {

    /**
     * Starts (again) loading the data.
     */
    void load();

    Observable<LoadingState> observeState();

    Observable<Throwable> observeErrors();
}
