package com.norbevia.android.logic.api.reservation.details.model.remote.model;

import java.io.Serializable;

/**
 * Dates of one room of a reservation.
 */
public class RoomDates implements Serializable {

    public RoomDates() {
    }
}
