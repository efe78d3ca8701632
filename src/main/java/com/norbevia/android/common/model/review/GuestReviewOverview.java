/*
 * Carries summary figures for guest reviews: a total count and five score fields.
 */
package com.norbevia.android.common.model.review;

import java.io.Serializable;

public class GuestReviewOverview implements Serializable {
    /**
     * Boxed and nullable; unboxing an unset count into an int throws NullPointerException.
     */
    private Integer totalCount;
    /**
     * The five score fields are kept as strings exactly as set, so no parsing, rounding or range
     * check happens in this class.
     */
    private String overall;
    private String hotelService;
    private String roomComfort;
    private String hotelCondition;
    private String cleanliness;

    public Integer getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(Integer totalCount) {
        this.totalCount = totalCount;
    }

    public String getOverall() {
        return overall;
    }

    public void setOverall(String overall) {
        this.overall = overall;
    }

    public String getHotelService() {
        return hotelService;
    }

    public void setHotelService(String hotelService) {
        this.hotelService = hotelService;
    }

    public String getRoomComfort() {
        return roomComfort;
    }

    public void setRoomComfort(String roomComfort) {
        this.roomComfort = roomComfort;
    }

    public String getHotelCondition() {
        return hotelCondition;
    }

    public void setHotelCondition(String hotelCondition) {
        this.hotelCondition = hotelCondition;
    }

    public String getCleanliness() {
        return cleanliness;
    }

    public void setCleanliness(String cleanliness) {
        this.cleanliness = cleanliness;
    }
}
