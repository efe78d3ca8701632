/*
 * Plain holder for three neighbourhood strings: a description, a name and a long name. Each has a
 * getter and setter and starts null. It does not implement Serializable and does not override
 * equals or hashCode, so instances compare by identity.
 */
package com.norbevia.android.logic.api.pdedge.model;

public class DestinationDetails {

    private String neighborhoodDescription;
    private String neighborhoodName;
    private String neighborhoodNameLong;

    public String getNeighborhoodDescription() {
        return neighborhoodDescription;
    }

    public String getNeighborhoodName() {
        return neighborhoodName;
    }

    public String getNeighborhoodNameLong() {
        return neighborhoodNameLong;
    }

    public void setNeighborhoodDescription(String neighborhoodDescription) {
        this.neighborhoodDescription = neighborhoodDescription;
    }

    public void setNeighborhoodName(String neighborhoodName) {
        this.neighborhoodName = neighborhoodName;
    }

    public void setNeighborhoodNameLong(String neighborhoodNameLong) {
        this.neighborhoodNameLong = neighborhoodNameLong;
    }
}
