/*
 * Serializable bean for one guest review: subject, summary and trip type as strings, a posting
 * time and a rating, set and read with no checks.
 */
package com.norbevia.common.model.review;

import java.io.Serializable;

public class GuestReviewItem implements Serializable {

    private String subject;
    private String summary;
    private String tripType;
    /**
     * Boxed Long, held as a number rather than text, and null when no posting time was set.
     */
    private Long postedOn;
    /**
     * Boxed Double, so a review may carry no rating at all.
     */
    private Double rating;

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getTripType() {
        return tripType;
    }

    public void setTripType(String tripType) {
        this.tripType = tripType;
    }

    public Long getPostedOn() {
        return postedOn;
    }

    public void setPostedOn(Long postedOn) {
        this.postedOn = postedOn;
    }

    public Double getRating() {
        return rating;
    }

    public void setRating(Double rating) {
        this.rating = rating;
    }

}
