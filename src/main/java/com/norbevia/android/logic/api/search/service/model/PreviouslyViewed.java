package com.norbevia.android.logic.api.search.service.model;

/**
 * Badge shown on a hotel that the user viewed before.
 */
public class PreviouslyViewed {
    private String label;

    public PreviouslyViewed() {
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
