package com.norbevia.android.presentation.trips.details.cards.room.model;

import java.io.Serializable;
import java.util.List;

/**
 * The segments of a mixed-rate booking of one room type. Serializable, as it travels in the
 * arguments of the segment dialog.
 */
public class MultiSegmentInfo implements Serializable {

    private final String roomType;
    private final List<SegmentInfo> segments;

    public MultiSegmentInfo(String roomType, List<SegmentInfo> segments) {
        this.roomType = roomType;
        this.segments = segments;
    }

    public String getRoomType() {
        return roomType;
    }

    public List<SegmentInfo> getSegments() {
        return segments;
    }
}
