/*
 * Mutable holder for a neighborhood's name, short and long descriptions and image string, plus a
 * map of extra named properties. The four strings start null; the map starts empty and is never
 * replaced, since it has no setter.
 */
package com.norbevia.android.logic.api.pdedge.model;

import java.util.HashMap;
import java.util.Map;

public class Neighborhood {

    private String neighborhoodImage;
    private String neighborhoodLongDescription;
    private String neighborhoodName;
    private String neighborhoodShortDescription;
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * Returns the map itself rather than a copy, so callers add or remove extra properties by
     * changing the returned map.
     */
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    public String getNeighborhoodImage() {
        return neighborhoodImage;
    }

    public String getNeighborhoodLongDescription() {
        return neighborhoodLongDescription;
    }

    public String getNeighborhoodName() {
        return neighborhoodName;
    }

    public String getNeighborhoodShortDescription() {
        return neighborhoodShortDescription;
    }

    public void setNeighborhoodImage(String neighborhoodImage) {
        this.neighborhoodImage = neighborhoodImage;
    }

    public void setNeighborhoodLongDescription(String neighborhoodLongDescription) {
        this.neighborhoodLongDescription = neighborhoodLongDescription;
    }

    public void setNeighborhoodName(String neighborhoodName) {
        this.neighborhoodName = neighborhoodName;
    }

    public void setNeighborhoodShortDescription(String neighborhoodShortDescription) {
        this.neighborhoodShortDescription = neighborhoodShortDescription;
    }

}
