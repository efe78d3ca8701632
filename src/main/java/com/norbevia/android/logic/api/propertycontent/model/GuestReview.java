package com.norbevia.android.logic.api.propertycontent.model;

import com.norbevia.common.model.review.GuestReviewItem;

import java.util.List;

/**
 * One group of guest reviews from one source: its id (TRIP_ADVISOR for TripAdvisor's), the total
 * number of reviews the source holds, and the reviews of this page.
 */
public class GuestReview {

    private Id id;
    private int totalCount;
    private List<GuestReviewItem> reviews;

    public Id getId() {
        return id;
    }

    public void setId(Id id) {
        this.id = id;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public List<GuestReviewItem> getReviews() {
        return reviews;
    }

    public void setReviews(List<GuestReviewItem> reviews) {
        this.reviews = reviews;
    }
}
