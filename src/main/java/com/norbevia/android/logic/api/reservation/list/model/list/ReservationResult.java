/*
 * Holds a reservation listing split into cancelled, completed, pending and upcoming lists, plus
 * two flags on where and how the data was fetched. Setters let callers fill it directly. The
 * package-private constructor copies the four lists from a ReservationResultBuilder, which sorts
 * them and replaces nulls with empty lists first. ReservationResultManipulator later moves entries
 * between the upcoming and completed lists through the getters, which hand out the fields
 * themselves, not copies.
 */
package com.norbevia.android.logic.api.reservation.list.model.list;

import com.norbevia.android.logic.api.reservation.common.model.Reservation;

import java.io.Serializable;
import java.util.List;

public class ReservationResult implements Serializable {

    private List<Reservation> reservationCancelled;
    private List<Reservation> reservationCompleted;
    private List<Reservation> reservationPending;
    private List<Reservation> reservationUpcoming;

    /**
     * flag indicating if reservations were taken from cache
     */
    private boolean fromCache;

    /**
     * flag set if the download was completed or not
     */
    private boolean downloadCompleted;

    /**
     * Leaves every list null and both flags false until setters run.
     */
    public ReservationResult() {}

    public List<Reservation> getReservationCancelled() {
        return reservationCancelled;
    }

    public List<Reservation> getReservationCompleted() {
        return reservationCompleted;
    }

    public List<Reservation> getReservationPending() {
        return reservationPending;
    }

    public List<Reservation> getReservationUpcoming() {
        return reservationUpcoming;
    }

    public boolean isDownloadCompleted() {
        return downloadCompleted;
    }

    public boolean isFromCache() {
        return fromCache;
    }

    public void setDownloadCompleted(boolean downloadCompleted) {
        this.downloadCompleted = downloadCompleted;
    }

    public void setFromCache(boolean fromCache) {
        this.fromCache = fromCache;
    }

    public void setReservationCancelled(List<Reservation> reservationCancelled) {
        this.reservationCancelled = reservationCancelled;
    }

    public void setReservationCompleted(List<Reservation> reservationCompleted) {
        this.reservationCompleted = reservationCompleted;
    }

    public void setReservationPending(List<Reservation> reservationPending) {
        this.reservationPending = reservationPending;
    }

    public void setReservationUpcoming(List<Reservation> reservationUpcoming) {
        this.reservationUpcoming = reservationUpcoming;
    }

    /**
     * Keeps the builder's list references as they are; the two flags keep their false defaults.
     */
    ReservationResult(ReservationResultBuilder builder) {
        this.reservationUpcoming = builder.getReservationUpcoming();
        this.reservationCompleted = builder.getReservationCompleted();
        this.reservationCancelled = builder.getReservationCancelled();
        this.reservationPending = builder.getReservationPending();
    }
}
