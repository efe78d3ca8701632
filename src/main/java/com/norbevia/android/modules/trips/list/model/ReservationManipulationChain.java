/*
 * Turns a ReservationResult into reservation cards by first running a fixed list of in-place
 * commands on it and then wrapping each remaining reservation in a ReservationCard. Sorting runs
 * before filtering, so when the filter keeps the first reservation per itinerary id, it keeps the
 * first in sorted order.
 */
package com.norbevia.android.modules.trips.list.model;

import com.norbevia.android.modules.common.card.ReservationCard;
import com.norbevia.android.logic.api.reservation.common.model.Reservation;
import com.norbevia.android.logic.api.reservation.list.model.list.ReservationResult;

import java.util.ArrayList;
import java.util.List;

public class ReservationManipulationChain {

    private List<ReservationManipulationCommand> commandChain;

    public ReservationManipulationChain(){
        commandChain = new ArrayList<>();
        commandChain.add(new ReservationSortCommand());
        commandChain.add(new ReservationFilterCommand());
    }

    public ReservationCardViewModelsContainer manipulate(ReservationResult reservationResult) {
        for (ReservationManipulationCommand command : commandChain) {
            command.execute(reservationResult);
        }
        // The commands have changed the passed result object, so a caller that reuses it sees the
        // sorted, filtered lists.
        return new ReservationCardViewModelsContainer(toCards(reservationResult.getReservationUpcoming()), toCards(reservationResult.getReservationCompleted()), toCards(reservationResult.getReservationCancelled()));
    }

    private static List<ReservationCard> toCards(List<Reservation> reservations){
        List<ReservationCard> cards = new ArrayList<>();
        for (Reservation reservation : reservations) {
            cards.add(new ReservationCard(reservation));
        }
        return cards;
    }
}
