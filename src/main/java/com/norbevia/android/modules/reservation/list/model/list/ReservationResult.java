/*
 * Holds a user's reservations in four lists (upcoming, completed, cancelled, pending) plus flags
 * for whether the data came from cache and whether the download finished. Instances are either
 * filled through setters after the no-arg constructor or produced by ReservationResultBuilder,
 * which sorts the lists and replaces null ones with empty lists before calling the package-private
 * constructor.
 */
package com.norbevia.android.modules.reservation.list.model.list;

import com.norbevia.android.modules.reservation.common.model.Reservation;

import java.io.Serializable;
import java.util.List;

public class ReservationResult implements Serializable {

    private List<Reservation> reservationUpcoming;
    private List<Reservation> reservationCompleted;
    private List<Reservation> reservationCancelled;
    private List<Reservation> reservationPending;

    /**
     * The builder constructor does not set either flag, so both stay false until their setters
     * run.
     */
    private boolean fromCache;
    private boolean downloadCompleted;

    /**
     * Leaves all four lists null; callers that add to a list must set it first.
     */
    public ReservationResult() {
    }

    /**
     * Keeps the builder's list references as they are, so this result and the builder share the
     * same list objects.
     */
    ReservationResult(ReservationResultBuilder reservationResultBuilder) {
        this.reservationUpcoming = reservationResultBuilder.getReservationUpcoming();
        this.reservationCompleted = reservationResultBuilder.getReservationCompleted();
        this.reservationCancelled = reservationResultBuilder.getReservationCancelled();
        this.reservationPending = reservationResultBuilder.getReservationPending();
    }

    public List<Reservation> getReservationUpcoming() {
        return reservationUpcoming;
    }

    public List<Reservation> getReservationCompleted() {
        return reservationCompleted;
    }

    public List<Reservation> getReservationCancelled() {
        return reservationCancelled;
    }

    public List<Reservation> getReservationPending() {
        return reservationPending;
    }

    public void setReservationUpcoming(List<Reservation> reservationUpcoming) {
        this.reservationUpcoming = reservationUpcoming;
    }

    public void setReservationCompleted(List<Reservation> reservationCompleted) {
        this.reservationCompleted = reservationCompleted;
    }

    public void setReservationCancelled(List<Reservation> reservationCancelled) {
        this.reservationCancelled = reservationCancelled;
    }

    public void setReservationPending(List<Reservation> reservationPending) {
        this.reservationPending = reservationPending;
    }

    public boolean isFromCache() {
        return fromCache;
    }

    public void setFromCache(boolean fromCache) {
        this.fromCache = fromCache;
    }

    public boolean isDownloadCompleted() {
        return downloadCompleted;
    }

    public void setDownloadCompleted(boolean downloadCompleted) {
        this.downloadCompleted = downloadCompleted;
    }

}
