/*
 * Serializable bean summarising one hotel: its name, a postal address split into two street lines
 * plus locality, region, postal code and country name, and its ratings and review count. Every
 * field is set and read through plain accessors with no validation, so any of them may be left
 * unset.
 */
package com.norbevia.common.model.details;

import java.io.Serializable;

public class HotelSummary implements Serializable {

    private String hotelName;
    /**
     * The address parts are stored apart; joining them for display is left to whoever reads them.
     */
    private String address1;
    private String address2;
    private String locality;
    private String region;
    private String postalCode;
    private String countryName;
    /**
     * Both ratings are boxed Doubles, so null can stand for no rating, and a caller must check for
     * null before unboxing.
     */
    private Double guestRatingValue;
    private Double starRating;
    /**
     * A primitive int reads 0 when never set, so 0 cannot tell a hotel with no reviews from one
     * whose count was never filled in.
     */
    private int reviewsTotalCount;

    public String getHotelName() {
        return hotelName;
    }

    public void setHotelName(String hotelName) {
        this.hotelName = hotelName;
    }

    public String getAddress1() {
        return address1;
    }

    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    public String getAddress2() {
        return address2;
    }

    public void setAddress2(String address2) {
        this.address2 = address2;
    }

    public String getLocality() {
        return locality;
    }

    public void setLocality(String locality) {
        this.locality = locality;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public Double getGuestRatingValue() {
        return guestRatingValue;
    }

    public void setGuestRatingValue(Double guestRatingValue) {
        this.guestRatingValue = guestRatingValue;
    }

    public Double getStarRating() {
        return starRating;
    }

    public void setStarRating(Double starRating) {
        this.starRating = starRating;
    }

    public int getReviewsTotalCount() {
        return reviewsTotalCount;
    }

    public void setReviewsTotalCount(int reviewsTotalCount) {
        this.reviewsTotalCount = reviewsTotalCount;
    }
}
