package com.norbevia.android.presentation.trips.details.state;

import com.norbevia.android.logic.api.reservation.common.model.ReservationState;
import com.norbevia.android.logic.time.TimeProvider;
import com.norbevia.android.presentation.trips.details.cards.hero.model.TripHeroCardModel;

/**
 * The state of a trip at a given time: a cancelled booking stays cancelled; otherwise it is
 * completed once its check-out has passed, else upcoming.
 */
public class ReservationStateResolver {

    public ReservationState resolve(TripHeroCardModel trip, TimeProvider timeProvider) {
        if (trip.getReservationState() == ReservationState.CANCELLED) {
            return ReservationState.CANCELLED;
        }
        return trip.getCheckOutDate() < timeProvider.now() ? ReservationState.COMPLETED : ReservationState.UPCOMING;
    }
}
