package com.norbevia.android.ui.homepage.modules.reservations.upcoming.model;

import androidx.lifecycle.LiveData;

import com.norbevia.android.ui.homepage.modules.reservations.upcoming.data.UpcomingReservationsResult;

/**
 * The signed-in user's upcoming reservations, for the upcoming reservations module.
 */
public interface UpcomingReservationsModel {

    LiveData<UpcomingReservationsResult> fetchUpcomingReservations();
}
