package app.base.lib.logic.cardmodel;

import com.norbevia.android.logic.api.reservation.common.model.Reservation;

/**
 * What a home screen reservation card shows of its reservation: the hotel's name and the stay's
 * dates.
 */
public class ReservationCardModel {

    private final Reservation reservation;

    public ReservationCardModel(Reservation reservation) {
        this.reservation = reservation;
    }

    public Reservation getReservation() {
        return reservation;
    }
}
