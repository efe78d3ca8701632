/*
 * Carries summary scores as strings, a badge text, a list of score breakdown items and a nullable
 * total count. All of these are set and read through plain accessors with no checks.
 */
package com.norbevia.android.modules.review.model;

import java.io.Serializable;
import java.util.List;

public class GuestReviewOverview implements Serializable {


    /**
     * The scores are kept as strings, and this class does no parsing or formatting of them.
     */
    private String overall;
    private String hotelService;
    private String roomComfort;
    private String hotelCondition;
    private String cleanliness;

    private String qualitativeBadgeText;

    /**
     * The getter returns the same list the setter stored, so a change made through either
     * reference shows in both.
     */
    private List<GuestReviewScoreBreakdownItem> overallScoreBreakdown;
    /**
     * This is a boxed Integer, so it stays null until set, unlike the int count in
     * GuestReviewGroup, which defaults to zero.
     */
    private Integer totalCount;

    public void setQualitativeBadgeText(String qualitativeBadgeText) {
        this.qualitativeBadgeText = qualitativeBadgeText;
    }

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

    public List<GuestReviewScoreBreakdownItem> getOverallScoreBreakdown() {
        return overallScoreBreakdown;
    }

    public String getQualitativeBadgeText() {
        return qualitativeBadgeText;
    }

    public void setOverallScoreBreakdown(List<GuestReviewScoreBreakdownItem> overallScoreBreakdown) {
        this.overallScoreBreakdown = overallScoreBreakdown;
    }
}
