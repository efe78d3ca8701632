/*
 * Holds a count of rooms left and a message, and flags the count as urgent within a fixed range.
 */
package com.norbevia.android.common.model.details;

import java.io.Serializable;

public class RoomsLeft implements Serializable {

    private final static int URGENCY_LIMIT = 6;
    private int roomsLeft;
    private String message;

    public final boolean isUrgent() {
        // True only from 1 to 5: a count of 3 is urgent, while 0, a negative count or 6 is not.
        return roomsLeft > 0 && roomsLeft < URGENCY_LIMIT;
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
