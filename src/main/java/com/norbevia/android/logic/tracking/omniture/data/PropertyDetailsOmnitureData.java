package com.norbevia.android.logic.tracking.omniture.data;

/**
 * What the reservation details page's reports tell of the reserved property: its id, how its
 * details answer came out, and how many pictures it has.
 */
public class PropertyDetailsOmnitureData {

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
