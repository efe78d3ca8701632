package com.norbevia.android.presentation.reservation.list.retriever.listener;

import com.norbevia.android.logic.api.reservation.list.model.form.ReservationFormResult;
import com.norbevia.android.logic.api.reservation.list.model.list.ReservationResult;

/**
 * Hears how a find-booking form was answered: the reservations found, or the form's failed result
 * (null when the server could not be asked).
 */
public interface ReservationListener {

    void onReservationFound(ReservationResult reservationResult);

    void onFormResult(ReservationFormResult formResult);
}
