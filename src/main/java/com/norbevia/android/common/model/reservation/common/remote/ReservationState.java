/*
 * Lifecycle states a Reservation can hold in its state field.
 */
package com.norbevia.android.common.model.reservation.common.remote;

public enum ReservationState {
    UPCOMING, COMPLETED, CANCELLED
}
