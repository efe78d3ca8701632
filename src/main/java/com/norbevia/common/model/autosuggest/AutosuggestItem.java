package com.norbevia.common.model.autosuggest;

import java.io.Serializable;

/**
 * One suggestion for what the user types: its label and the destination, hotel or landmark it stands for.
 */
public class AutosuggestItem implements Serializable {

    private String label;
    private Long destinationId;
    private Long hotelId;
    private Long landmarkId;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public Long getDestinationId() {
        return destinationId;
    }

    public void setDestinationId(Long destinationId) {
        this.destinationId = destinationId;
    }

    public Long getHotelId() {
        return hotelId;
    }

    public void setHotelId(Long hotelId) {
        this.hotelId = hotelId;
    }

    public Long getLandmarkId() {
        return landmarkId;
    }

    public void setLandmarkId(Long landmarkId) {
        this.landmarkId = landmarkId;
    }

}
