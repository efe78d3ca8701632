/*
 * Mutable holder of two room lists, upcoming and cancelled. Each starts as an empty ArrayList, so
 * the getters return a list rather than null until it is replaced. The setters store the given
 * reference unchanged, so passing null makes the matching getter return null.
 */
package com.norbevia.android.logic.api.reservation.details.model.remote.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RoomList implements Serializable {

    private List<RoomListItem> upcoming = new ArrayList<>();

    private List<RoomListItem> cancelled = new ArrayList<>();

    public List<RoomListItem> getCancelled() {
        return cancelled;
    }

    public List<RoomListItem> getUpcoming() {
        return upcoming;
    }

    public void setCancelled(List<RoomListItem> cancelled) {
        this.cancelled = cancelled;
    }

    public void setUpcoming(List<RoomListItem> upcoming) {
        this.upcoming = upcoming;
    }
}
