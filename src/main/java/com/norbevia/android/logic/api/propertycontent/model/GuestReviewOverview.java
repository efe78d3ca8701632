/*
 * Mutable holder for review scores. Each of overall, cleanliness, hotel condition, hotel service,
 * neighbourhood and room comfort appears twice: once as a nullable Double and once as a separately
 * stored formatted string. Nothing links each pair, so setting a number leaves its formatted text
 * unchanged, and the two can disagree until both are set. The class also carries a total review
 * count, badge and tooltip texts, and a list of OverallScoreBreakdown entries.
 */
package com.norbevia.android.logic.api.propertycontent.model;

import java.util.ArrayList;
import java.util.List;

public class GuestReviewOverview {

    /**
     * Boxed Double lets a missing score stay null instead of defaulting to 0.0; unboxing an unset
     * score throws NullPointerException.
     */
    private Double cleanliness;
    private String formattedCleanliness;
    private String formattedHotelCondition;
    private String formattedHotelService;
    private String formattedNeighbourhood;
    private String formattedOverall;
    private String formattedRoomComfort;
    private Double hotelCondition;
    private Double hotelService;
    private Double neighbourhood;
    private Double overall;
    /**
     * Starts as an empty ArrayList so a new overview can be iterated without a null check.
     * setOverallScoreBreakdown stores whatever it receives, including null, which removes that
     * guarantee.
     */
    private List<OverallScoreBreakdown> overallScoreBreakdown = new ArrayList<>();
    private String qualitativeBadgeText;
    private Double roomComfort;
    /**
     * Nullable Integer; no code ties it to the size of the breakdown list or of any review list.
     */
    private Integer totalCount;
    private String verifiedGuestTooltip;

    public Double getCleanliness() {
        return cleanliness;
    }

    public String getFormattedCleanliness() {
        return formattedCleanliness;
    }

    public String getFormattedHotelCondition() {
        return formattedHotelCondition;
    }

    public String getFormattedHotelService() {
        return formattedHotelService;
    }

    public String getFormattedNeighbourhood() {
        return formattedNeighbourhood;
    }

    public String getFormattedOverall() {
        return formattedOverall;
    }

    public String getFormattedRoomComfort() {
        return formattedRoomComfort;
    }

    public Double getHotelCondition() {
        return hotelCondition;
    }

    public Double getHotelService() {
        return hotelService;
    }

    public Double getNeighbourhood() {
        return neighbourhood;
    }

    public Double getOverall() {
        return overall;
    }

    public List<OverallScoreBreakdown> getOverallScoreBreakdown() {
        // Returns the stored list itself, so adding to or removing from the result changes this
        // object's state.
        return overallScoreBreakdown;
    }

    public String getQualitativeBadgeText() {
        return qualitativeBadgeText;
    }

    public Double getRoomComfort() {
        return roomComfort;
    }

    public Integer getTotalCount() {
        return totalCount;
    }

    public String getVerifiedGuestTooltip() {
        return verifiedGuestTooltip;
    }

    public void setCleanliness(Double cleanliness) {
        this.cleanliness = cleanliness;
    }

    public void setFormattedCleanliness(String formattedCleanliness) {
        this.formattedCleanliness = formattedCleanliness;
    }

    public void setFormattedHotelCondition(String formattedHotelCondition) {
        this.formattedHotelCondition = formattedHotelCondition;
    }

    public void setFormattedHotelService(String formattedHotelService) {
        this.formattedHotelService = formattedHotelService;
    }

    public void setFormattedNeighbourhood(String formattedNeighbourhood) {
        this.formattedNeighbourhood = formattedNeighbourhood;
    }

    public void setFormattedOverall(String formattedOverall) {
        this.formattedOverall = formattedOverall;
    }

    public void setFormattedRoomComfort(String formattedRoomComfort) {
        this.formattedRoomComfort = formattedRoomComfort;
    }

    public void setHotelCondition(Double hotelCondition) {
        this.hotelCondition = hotelCondition;
    }

    public void setHotelService(Double hotelService) {
        this.hotelService = hotelService;
    }

    public void setNeighbourhood(Double neighbourhood) {
        this.neighbourhood = neighbourhood;
    }

    public void setOverall(Double overall) {
        this.overall = overall;
    }

    public void setOverallScoreBreakdown(List<OverallScoreBreakdown> overallScoreBreakdown) {
        // Replaces the reference outright; passing null makes getOverallScoreBreakdown return null
        // from then on.
        this.overallScoreBreakdown = overallScoreBreakdown;
    }

    public void setQualitativeBadgeText(String qualitativeBadgeText) {
        this.qualitativeBadgeText = qualitativeBadgeText;
    }

    public void setRoomComfort(Double roomComfort) {
        this.roomComfort = roomComfort;
    }

    public void setTotalCount(Integer totalCount) {
        this.totalCount = totalCount;
    }

    public void setVerifiedGuestTooltip(String verifiedGuestTooltip) {
        this.verifiedGuestTooltip = verifiedGuestTooltip;
    }
}
