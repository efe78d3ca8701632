package com.norbevia.android.feature.homepage.modules.reservations.completed.model;

import androidx.lifecycle.LiveData;

import com.norbevia.android.feature.homepage.modules.reservations.completed.state.ReservationsUpdate;

/**
 * The user's completed reservations for the completed reservations module.
 */
public interface CompletedReservationsModel {

    LiveData<ReservationsUpdate> getReservationsUpdates();
}
