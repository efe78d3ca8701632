/*
 * Mutable container that bundles one review overview, pagination data and a list of individual
 * reviews, with a plain getter and setter for each field and no logic of its own.
 */
package com.norbevia.android.logic.api.propertycontent.model;

import java.util.List;

public class GuestReviewGroups {

    private GuestReviewOverview guestReviewOverview;
    private GuestReviewPagination guestReviewPagination;
    /**
     * Starts as null, unlike the breakdown list in GuestReviewOverview, so callers must check it
     * before iterating.
     */
    private List<GuestReview> guestReviews;

    public GuestReviewOverview getGuestReviewOverview() {
        return guestReviewOverview;
    }

    public GuestReviewPagination getGuestReviewPagination() {
        return guestReviewPagination;
    }

    public List<GuestReview> getGuestReviews() {
        return guestReviews;
    }

    public void setGuestReviewOverview(GuestReviewOverview guestReviewOverview) {
        this.guestReviewOverview = guestReviewOverview;
    }

    public void setGuestReviewPagination(GuestReviewPagination guestReviewPagination) {
        this.guestReviewPagination = guestReviewPagination;
    }

    public void setGuestReviews(List<GuestReview> guestReviews) {
        this.guestReviews = guestReviews;
    }
}
