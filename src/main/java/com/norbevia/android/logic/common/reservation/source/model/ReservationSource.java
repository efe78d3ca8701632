package com.norbevia.android.logic.common.reservation.source.model;

/**
 * Where the reservations that a screen shows come from; handed to the reservation listeners.
 */
public class ReservationSource {
}
