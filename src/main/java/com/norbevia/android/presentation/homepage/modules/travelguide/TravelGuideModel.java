package com.norbevia.android.presentation.homepage.modules.travelguide;

import androidx.lifecycle.LiveData;

import com.apollographql.apollo3.api.ApolloResponse;
import com.norbevia.android.graphql.hotel.availability.AvailabilityResponse;

import io.reactivex.Single;

/**
 * The travel guide cards' data: the user's current and upcoming reservations, and the guide's
 * availability around a hotel.
 */
public interface TravelGuideModel {

    LiveData<TravelGuideReservations> loadReservations();

    Single<ApolloResponse<AvailabilityResponse>> loadAvailability(String hotelId);
}
