package com.norbevia.android.ui.homepage.modules.reservations.data.model;

import androidx.lifecycle.LiveData;

import com.norbevia.android.ui.homepage.modules.reservations.data.state.ReservationsState;

/**
 * The stays the signed-in user is in now, for the current reservations module.
 */
public interface CurrentReservationsModel {

    LiveData<ReservationsState> getState();
}
