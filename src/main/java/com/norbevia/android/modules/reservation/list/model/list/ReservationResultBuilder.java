/*
 * Collects the four reservation lists through chained with-methods and turns them into a
 * ReservationResult in build. build sorts upcoming, cancelled and pending with
 * ReservationComparator and completed with ReservationCompletedComparator, then swaps each null
 * list for an empty ArrayList, so a built result has no null lists. The time provider is only
 * passed on to the ReservationResultManipulator that does the sorting.
 */
package com.norbevia.android.modules.reservation.list.model.list;

import com.norbevia.android.modules.common.model.time.CurrentTimeProvider;
import com.norbevia.android.modules.common.model.time.CurrentTimeProviderImpl;
import com.norbevia.android.modules.reservation.common.comparator.ReservationComparator;
import com.norbevia.android.modules.reservation.common.comparator.ReservationCompletedComparator;
import com.norbevia.android.modules.reservation.common.model.Reservation;

import java.util.ArrayList;
import java.util.List;

public class ReservationResultBuilder {

    private final CurrentTimeProvider currentTimeProvider;

    private List<Reservation> reservationUpcoming;
    private List<Reservation> reservationCompleted;
    private List<Reservation> reservationCancelled;
    private List<Reservation> reservationPending;

    public ReservationResultBuilder() {
        // Uses the real clock; the other constructor accepts any CurrentTimeProvider instead.
        this(new CurrentTimeProviderImpl());
    }

    public ReservationResultBuilder(final CurrentTimeProvider currentTimeProvider) {
        this.currentTimeProvider = currentTimeProvider;
    }

    public ReservationResult build()  {
        ReservationResultManipulator manipulator = new ReservationResultManipulator(currentTimeProvider);

        // Sorting reorders the caller's own list in place, and sortReservations skips a null list
        // without error.
        manipulator.sortReservations(reservationUpcoming, new ReservationComparator());
        manipulator.sortReservations(reservationCompleted, new ReservationCompletedComparator());
        manipulator.sortReservations(reservationCancelled, new ReservationComparator());
        manipulator.sortReservations(reservationPending, new ReservationComparator());

        // Null replacement can safely follow sorting because a null list was skipped above and a
        // new empty list needs no sort.
        if (reservationUpcoming == null) {
            reservationUpcoming = new ArrayList<>();
        }

        if (reservationCompleted == null) {
            reservationCompleted = new ArrayList<>();
        }

        if (reservationCancelled == null) {
            reservationCancelled = new ArrayList<>();
        }

        if (reservationPending == null) {
            reservationPending = new ArrayList<>();
        }

        // The constructor reads the lists back through the package-private getters, so all null
        // replacement must happen before this call.
        return new ReservationResult(this);
    }

    /**
     * Stores the reference as given; since build sorts it in place, the list must be modifiable.
     */
    public ReservationResultBuilder withReservationUpcoming(List<Reservation> reservationUpcoming) {
        this.reservationUpcoming = reservationUpcoming;
        return this;
    }

    public ReservationResultBuilder withReservationCompleted(List<Reservation> reservationCompleted) {
        this.reservationCompleted = reservationCompleted;
        return this;
    }

    public ReservationResultBuilder withReservationCancelled(List<Reservation> reservationCancelled) {
        this.reservationCancelled = reservationCancelled;
        return this;
    }

    public ReservationResultBuilder withReservationPending(List<Reservation> reservationPending) {
        this.reservationPending = reservationPending;
        return this;
    }

    List<Reservation> getReservationUpcoming() {
        return reservationUpcoming;
    }

    List<Reservation> getReservationCompleted() {
        return reservationCompleted;
    }

    List<Reservation> getReservationCancelled() {
        return reservationCancelled;
    }

    List<Reservation> getReservationPending() {
        return reservationPending;
    }
}
