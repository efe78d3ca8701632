/*
 * Pairs a heading with its amenity strings, for example a title and the amenities listed under it.
 */
package com.norbevia.common.model.details;

import java.io.Serializable;
import java.util.List;

/**
 * A titled list of amenities.
 */
public class HotelAmenityItem implements Serializable {

    private String title;
    /**
     * Null until set. The setter keeps the caller's list itself, so later changes to that list
     * show through getValues.
     */
    private List<String> values;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<String> getValues() {
        return values;
    }

    public void setValues(List<String> values) {
        this.values = values;
    }

}
