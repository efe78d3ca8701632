package com.norbevia.android.feature.homepage.modules.recenthotels.model;

import androidx.lifecycle.LiveData;

import com.norbevia.android.logic.api.hoteldetails.model.local.LastViewedHotelBean;

import java.util.List;

/**
 * The hotels the user viewed last, for the recent hotels module: a refresh publishes the hotels,
 * or the error that kept them from loading.
 */
public interface RecentHotelsModel {

    LiveData<List<LastViewedHotelBean>> getLastViewedHotels();

    LiveData<Throwable> getError();

    void refreshRecentHotels();
}
