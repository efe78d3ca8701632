package com.norbevia.android.logic.db;

import com.norbevia.android.logic.api.reservation.details.model.remote.ReservationDetailsResultContainer;

import io.reactivex.Observable;

/**
 * The stored reservations.
 */
public interface ReservationDao {

    /**
     * The stored details of reservations, by reservation id.
     */
    interface DetailsDao {

        Observable<Integer> countById(String id);

        Observable<ReservationDetailsResultContainer> findById(String id);
    }

    DetailsDao detailsDao();
}
