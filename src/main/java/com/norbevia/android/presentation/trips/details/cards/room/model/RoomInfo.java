/*
 * Carries one booked room for the room card in final fields set once by the constructor. Being
 * Serializable, its lists and SegmentInfo entries travel with it.
 */
package com.norbevia.android.presentation.trips.details.cards.room.model;

import java.io.Serializable;
import java.util.List;

/**
 * One booked room as the room card lists it: title, guest, preferences, extra information lines
 * and its stay segments.
 */
public class RoomInfo implements Serializable {

    private final String roomTitle;
    private final String guestName;
    private final String preferences;
    /**
     * TripDetailsPresenter fills these lines with the room's accessibilities, or with an empty
     * list when the answer gives none.
     */
    private final List<String> moreRoomInfo;
    private final List<SegmentInfo> segments;

    /**
     * Every argument is stored by reference as given, so nulls pass through unchanged, and a
     * caller that later changes a list changes this room too.
     */
    public RoomInfo(String roomTitle, String guestName, String preferences, List<String> moreRoomInfo, List<SegmentInfo> segments) {
        this.roomTitle = roomTitle;
        this.guestName = guestName;
        this.preferences = preferences;
        this.moreRoomInfo = moreRoomInfo;
        this.segments = segments;
    }

    public String getRoomTitle() {
        return roomTitle;
    }

    public String getGuestName() {
        return guestName;
    }

    public String getPreferences() {
        return preferences;
    }

    public List<String> getMoreRoomInfo() {
        return moreRoomInfo;
    }

    public List<SegmentInfo> getSegments() {
        return segments;
    }
}
