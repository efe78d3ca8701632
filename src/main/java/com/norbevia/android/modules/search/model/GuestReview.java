/*
 * Serializable record of one guest review: subject, overall rating, reviewer, time posted, trip
 * type, recommendation fields, summary text and four sub-ratings for service, condition, comfort
 * and cleanliness. Equality and hashing are based only on the rating, recommendedBy and subject,
 * so two reviews that differ only in text, reviewer or sub-ratings count as the same. toString
 * prints only the subject, rating and reviewer.
 */
package com.norbevia.android.modules.search.model;

import java.io.Serializable;

public class GuestReview implements Serializable {

    private String subject;
    private Integer rating;
    private String reviewedBy;
    /**
     * Stored as a Long; no unit or conversion is applied anywhere in this class.
     */
    private Long postedOn;
    private String tripType;
    private String recommended;
    private String summary;
    private Integer hotelService;
    private Integer hotelCondition;
    private Integer roomComfort;
    private Integer roomCleanliness;
    private String recommendedBy;

    public String getRecommendedBy() {
        return recommendedBy;
    }

    public void setRecommendedBy(final String recommendedBy) {
        this.recommendedBy = recommendedBy;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(final String subject) {
        this.subject = subject;
    }

    public Integer getRating() {
        return rating;
    }

    public void setRating(final Integer rating) {
        this.rating = rating;
    }

    public Long getPostedOn() {
        return postedOn;
    }

    public void setPostedOn(final Long postedOn) {
        this.postedOn = postedOn;
    }

    public String getTripType() {
        return tripType;
    }

    public void setTripType(final String tripType) {
        this.tripType = tripType;
    }

    public String getRecommended() {
        return recommended;
    }

    public void setRecommended(final String recommended) {
        this.recommended = recommended;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(final String summary) {
        this.summary = summary;
    }

    public String getReviewedBy() {
        return reviewedBy;
    }

    public void setReviewedBy(final String reviewedBy) {
        this.reviewedBy = reviewedBy;
    }

    public Integer getHotelService() {
        return hotelService;
    }

    public void setHotelService(final Integer hotelService) {
        this.hotelService = hotelService;
    }

    public Integer getHotelCondition() {
        return hotelCondition;
    }

    public void setHotelCondition(final Integer hotelCondition) {
        this.hotelCondition = hotelCondition;
    }

    public Integer getRoomComfort() {
        return roomComfort;
    }

    public void setRoomComfort(final Integer roomComfort) {
        this.roomComfort = roomComfort;
    }

    public Integer getRoomCleanliness() {
        return roomCleanliness;
    }

    public void setRoomCleanliness(final Integer roomCleanliness) {
        this.roomCleanliness = roomCleanliness;
    }

    @Override
    public int hashCode() {
        // Uses the same three fields as equals, so reviews that compare equal always produce the
        // same hash.
        final int prime = 31;
        int result = 1;
        result = prime * result + ((rating == null) ? 0 : rating.hashCode());
        result = prime * result + ((recommendedBy == null) ? 0 : recommendedBy.hashCode());
        result = prime * result + ((subject == null) ? 0 : subject.hashCode());
        return result;
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj)
            return true;
        // instanceof also rejects null, so no separate null check is needed.
        if (!(obj instanceof GuestReview))
            return false;
        GuestReview other = (GuestReview) obj;
        // Only rating, recommendedBy and subject are compared; a review with rating 4 and subject
        // "Nice" equals another with the same two values and the same recommendedBy, whatever
        // their summaries.
        if (rating == null) {
            if (other.rating != null)
                return false;
        } else if (!rating.equals(other.rating))
            return false;
        if (recommendedBy == null) {
            if (other.recommendedBy != null)
                return false;
        } else if (!recommendedBy.equals(other.recommendedBy))
            return false;
        if (subject == null) {
            if (other.subject != null)
                return false;
        } else if (!subject.equals(other.subject))
            return false;
        return true;
    }

    @Override
    public String toString() {
        // The summary, sub-ratings and posting time are left out of this text.
        return "GuestReview [subject=" + subject + ", rating=" + rating + ", reviewedBy=" + reviewedBy + "]";
    }

}
