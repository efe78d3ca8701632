package com.norbevia.android.presentation.travelguide.card.callback;

import com.norbevia.android.logic.api.reservation.details.model.remote.model.ReservationDetails;

/**
 * What the travel guide card asks of its host: open the guide of the reservation's destination.
 */
public interface TravelGuideCardCallbacks {

    void openTravelGuide(ReservationDetails reservationDetails);
}
