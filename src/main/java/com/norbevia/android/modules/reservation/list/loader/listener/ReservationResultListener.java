package com.norbevia.android.modules.reservation.list.loader.listener;

import com.norbevia.android.logic.api.reservation.list.model.form.ReservationFormResult;
import com.norbevia.android.logic.api.reservation.list.model.list.ReservationResult;

/**
 * Hears a reservation list load's outcome, on the main thread.
 */
public interface ReservationResultListener {

    /**
     * The user's reservations: upcoming, completed and cancelled.
     */
    void onReservationsLoaded(ReservationResult result);

    /**
     * A load that failed, with the result's errors.
     */
    void onReservationFormResult(ReservationFormResult result);
}
