package com.norbevia.android.presentation.homepage.modules.reservations.slim.model;

import androidx.lifecycle.LiveData;

import com.norbevia.android.logic.api.reservation.common.model.Reservation;
import com.norbevia.android.presentation.homepage.modules.reservations.slim.viewmodel.SlimReservationState;

/**
 * The next upcoming stay of the signed-in user, for the slim reservation module.
 */
public interface SlimReservationModel {

    LiveData<SlimReservationState> getState();

    /**
     * The reservation of the latest state; null when there is none.
     */
    Reservation getReservation();
}
