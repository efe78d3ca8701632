package com.norbevia.android.presentation.trips.list.mapper;

import com.norbevia.android.logic.api.reservation.list.model.list.ReservationResult;
import com.norbevia.android.modules.trips.list.model.ReservationCardViewModelsContainer;
import com.norbevia.android.modules.trips.list.model.ReservationManipulationChain;

/**
 * Turns a retrieved reservation list into the trips' cards (sorted, duplicates left out).
 */
public class TripsCardMapper {

    public ReservationCardViewModelsContainer map(ReservationResult result) {
        return new ReservationManipulationChain().manipulate(result);
    }
}
