/*
 * Serializable holder of one autosuggest entry, filled through its no-argument constructor and
 * setters; all four fields are Strings.
 */
package com.norbevia.android.logic.api.autosuggest.model;

import java.io.Serializable;

/**
 * One suggestion of the autosuggest answer: its caption (may hold markup), type and the destination it leads to.
 */
public class Entities implements Serializable {
    private String caption;
    private String type;
    private String destinationId;
    /**
     * Kept apart from destinationId; nothing here links the two or requires either to be set.
     */
    private String landmarkCityDestinationId;

    /**
     * Leaves every field null, so any getter can return null until its setter has run.
     */
    public Entities() {
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDestinationId() {
        return destinationId;
    }

    public void setDestinationId(String destinationId) {
        this.destinationId = destinationId;
    }

    public String getLandmarkCityDestinationId() {
        return landmarkCityDestinationId;
    }

    public void setLandmarkCityDestinationId(String landmarkCityDestinationId) {
        this.landmarkCityDestinationId = landmarkCityDestinationId;
    }
}
