/*
 * Pairs a count of remaining rooms with a message and decides whether that count is low enough to
 * count as urgent.
 */
package com.norbevia.android.modules.hoteldetails.model;

import java.io.Serializable;

public class RoomsLeft implements Serializable {

    private static final int URGENCY_LIMIT = 6;

    private int roomsLeft;

    private String message;

    /**
     * Counts 1 through 5 are urgent; 0 or below, and 6 or above, are not. For example, 5 gives
     * true and 6 gives false.
     */
    public boolean isUrgent() {
        return (roomsLeft > 0 && roomsLeft < URGENCY_LIMIT);
    }

    public int getRoomsLeft() {
        return roomsLeft;
    }

    public void setRoomsLeft(int roomsLeft) {
        this.roomsLeft = roomsLeft;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
