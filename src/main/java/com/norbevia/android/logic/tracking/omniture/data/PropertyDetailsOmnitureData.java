package com.norbevia.android.logic.tracking.omniture.data;

import java.io.Serializable;

/**
 * What the reservation details page's reports tell of the reserved property: its id, how its
 * details answer came out, and how many pictures it has. It travels in an intent to the pages that
 * report it (the reviews page).
 */
public class PropertyDetailsOmnitureData implements Serializable {

    private Long hotelId;
    private String propertyDetailsResult;
    private int imageCount;

    public Long getHotelId() {
        return hotelId;
    }

    public void setHotelId(Long hotelId) {
        this.hotelId = hotelId;
    }

    public String getPropertyDetailsResult() {
        return propertyDetailsResult;
    }

    public void setPropertyDetailsResult(String propertyDetailsResult) {
        this.propertyDetailsResult = propertyDetailsResult;
    }

    public int getImageCount() {
        return imageCount;
    }

    public void setImageCount(int imageCount) {
        this.imageCount = imageCount;
    }
}
