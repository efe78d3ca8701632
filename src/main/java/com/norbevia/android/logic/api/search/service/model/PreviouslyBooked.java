package com.norbevia.android.logic.api.search.service.model;

/**
 * Badge shown on a hotel that the user booked before.
 */
public class PreviouslyBooked {
    private String label;

    public PreviouslyBooked() {
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
