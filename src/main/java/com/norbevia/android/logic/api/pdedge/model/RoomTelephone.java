package com.norbevia.android.logic.api.pdedge.model;

import java.io.Serializable;

/**
 * Telephone number of the rooms' reservations desk.
 */
public class RoomTelephone implements Serializable {

    public RoomTelephone() {
    }
}
