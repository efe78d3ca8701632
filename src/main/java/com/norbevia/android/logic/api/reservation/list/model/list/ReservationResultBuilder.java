/*
 * Collects the four reservation lists through chained with-methods and turns them into a
 * ReservationResult. build sorts each list in place with a ReservationDateComparator via
 * ReservationResultManipulator and swaps any null list for an empty ArrayList. It then hands
 * itself to the result's constructor, which reads the lists back through the package-private
 * getters.
 */
package com.norbevia.android.logic.api.reservation.list.model.list;

import com.norbevia.android.logic.api.reservation.common.model.Reservation;
import com.norbevia.android.logic.time.DefaultTimeProvider;
import com.norbevia.android.logic.time.TimeProvider;
import com.norbevia.android.logic.feature.reservation.list.sort.ReservationDateComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ReservationResultBuilder {

    private List<Reservation> reservationCancelled;
    private List<Reservation> reservationCompleted;
    private List<Reservation> reservationPending;
    private List<Reservation> reservationUpcoming;
    private final TimeProvider currentTimeProvider;

    public ReservationResultBuilder() {
        this(new DefaultTimeProvider());
    }

    public ReservationResult build() {
        ReservationResultManipulator resultManipulator = new ReservationResultManipulator(currentTimeProvider);

        ReservationDateComparator reservationComparator = new ReservationDateComparator();

        // Sorting works on the lists the caller passed in, so their order changes too. Upcoming,
        // cancelled and pending follow the comparator; completed uses its reverse, so the entry
        // the comparator ranks last comes first.
        resultManipulator.sortReservations(reservationUpcoming, reservationComparator);
        resultManipulator.sortReservations(reservationCompleted, Collections.reverseOrder(reservationComparator));
        resultManipulator.sortReservations(reservationCancelled, reservationComparator);
        resultManipulator.sortReservations(reservationPending, reservationComparator);

        // Replacing nulls here means every result built by this class has four non-null lists,
        // which the manipulator's add calls rely on.
        if (reservationUpcoming == null) {
            reservationUpcoming = new ArrayList<Reservation>();
        }

        if (reservationCompleted == null) {
            reservationCompleted = new ArrayList<Reservation>();
        }
        if (reservationCancelled == null) {
            reservationCancelled = new ArrayList<Reservation>();
        }
        if (reservationPending == null) {
            reservationPending = new ArrayList<Reservation>();
        }

        return new ReservationResult(this);
    }

    public ReservationResultBuilder(TimeProvider currentTimeProvider) {
        this.currentTimeProvider = currentTimeProvider;
    }

    List<Reservation> getReservationCancelled() {
        return reservationCancelled;
    }

    List<Reservation> getReservationCompleted() {
        return reservationCompleted;
    }

    List<Reservation> getReservationPending() {
        return reservationPending;
    }

    List<Reservation> getReservationUpcoming() {
        return reservationUpcoming;
    }

    /**
     * Stores the list reference without copying; build will sort and reuse that same list object.
     */
    public ReservationResultBuilder withReservationCancelled(List<Reservation> reservations) {
        this.reservationCancelled = reservations;
        return this;
    }

    public ReservationResultBuilder withReservationCompleted(List<Reservation> reservations) {
        this.reservationCompleted = reservations;
        return this;
    }

    public ReservationResultBuilder withReservationPending(List<Reservation> reservations) {
        this.reservationPending = reservations;
        return this;
    }

    public ReservationResultBuilder withReservationUpcoming(List<Reservation> reservations) {
        this.reservationUpcoming = reservations;
        return this;
    }
}
