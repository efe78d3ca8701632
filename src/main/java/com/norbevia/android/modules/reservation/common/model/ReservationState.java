/*
 * Reservation states. Reservation parcels them by name and restores them through valueOf.
 */
package com.norbevia.android.modules.reservation.common.model;

public enum ReservationState {
    UPCOMING,COMPLETED, CANCELLED;
}
