/*
 * Seven reservation states used as RoomListItem's status; declaration order fixes each constant's
 * ordinal.
 */
package com.norbevia.android.logic.api.reservation.details.model.remote.model;

public enum ReservationStateRemote {
    CANCELLED,
    PENDING,
    CONFIRMED,
    DELETED,
    ERROR,
    UNCORFIRMED,
    UNKNOWN;
}
