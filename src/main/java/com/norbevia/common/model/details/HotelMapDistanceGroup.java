/*
 * Groups place names under one label as a serializable bean. Both fields are null until set, and
 * nothing here ties the label to the list's contents.
 */
package com.norbevia.common.model.details;

import java.io.Serializable;
import java.util.List;

/**
 * Places within one distance of the hotel, under a label.
 */
public class HotelMapDistanceGroup implements Serializable {

    private String label;
    /**
     * Names of the places, in the order of the list passed to the setter. That list is stored
     * rather than copied.
     */
    private List<String> groupDestinations;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public List<String> getGroupDestinations() {
        return groupDestinations;
    }

    public void setGroupDestinations(List<String> groupDestinations) {
        this.groupDestinations = groupDestinations;
    }

}
