package com.norbevia.android.presentation.trips.details.cards.room.model;

import java.io.Serializable;

/**
 * One segment of a mixed-rate room booking: its number, its room description, how many nights it
 * covers and whether it was cancelled.
 */
public class SegmentInfo implements Serializable {

    private final int segmentNumber;
    private final String description;
    private final int numberOfNights;
    private final boolean cancelled;

    public SegmentInfo(int segmentNumber, String description, int numberOfNights, boolean cancelled) {
        this.segmentNumber = segmentNumber;
        this.description = description;
        this.numberOfNights = numberOfNights;
        this.cancelled = cancelled;
    }

    public int getSegmentNumber() {
        return segmentNumber;
    }

    public String getDescription() {
        return description;
    }

    public int getNumberOfNights() {
        return numberOfNights;
    }

    public boolean isCancelled() {
        return cancelled;
    }
}
