/*
 * Holds one featured review for a hotel's details as three strings. Each field stays null until
 * its setter runs, and each getter returns exactly what was stored.
 */
package com.norbevia.common.model.details;

import java.io.Serializable;

public class FeaturedReview implements Serializable {

    private String title;
    /**
     * Who wrote the review, kept as display text rather than as an id.
     */
    private String reviewedBy;
    private String summary;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getReviewedBy() {
        return reviewedBy;
    }

    public void setReviewedBy(String reviewedBy) {
        this.reviewedBy = reviewedBy;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }
}
