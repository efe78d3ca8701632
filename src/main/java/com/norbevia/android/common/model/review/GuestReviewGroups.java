/*
 * Holds one page of guest reviews: pagination data, a summary and a list of review groups, which
 * sortGuestReviews puts in GuestReviewGroup order.
 */
package com.norbevia.android.common.model.review;


import com.norbevia.common.model.review.GuestReviewPagination;
import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public class GuestReviewGroups implements Serializable {

    private GuestReviewPagination guestReviewPagination;
    private GuestReviewOverview guestReviewOverview;
    private List<GuestReviewGroup> guestReviews;

    public final void sortGuestReviews() {
        if (guestReviews != null) {
            // Sorts the stored list in place, so the list handed to setGuestReviews is reordered
            // too; a null list is skipped, and an unmodifiable list would throw
            // UnsupportedOperationException.
            Collections.sort(guestReviews);
        }
    }

    public GuestReviewPagination getGuestReviewPagination() {
        return guestReviewPagination;
    }

    public void setGuestReviewPagination(GuestReviewPagination guestReviewPagination) {
        this.guestReviewPagination = guestReviewPagination;
    }

    public GuestReviewOverview getGuestReviewOverview() {
        return guestReviewOverview;
    }

    public void setGuestReviewOverview(GuestReviewOverview guestReviewOverview) {
        this.guestReviewOverview = guestReviewOverview;
    }

    public List<GuestReviewGroup> getGuestReviews() {
        return guestReviews;
    }

    public void setGuestReviews(List<GuestReviewGroup> guestReviews) {
        this.guestReviews = guestReviews;
    }
}
