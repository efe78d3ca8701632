/*
 * Bundles the review overview, the list of review groups and the pagination data, and
 * sortGuestReviews reorders the groups by GuestReviewGroup's id ordering.
 */
package com.norbevia.android.modules.review.model;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public class GuestReviewGroups implements Serializable {
	
	private GuestReviewOverview guestReviewOverview;
	private List<GuestReviewGroup> guestReviews;
    private GuestReviewPagination guestReviewPagination;

    /**
     * Sorts the held list in place, so the list passed to setGuestReviews must be modifiable and
     * must hold no null groups; a null list is left as is.
     */
    public void sortGuestReviews() {
        if( guestReviews != null ) {
            Collections.sort( guestReviews );
        }
    }

    public GuestReviewPagination getGuestReviewPagination() {
        return guestReviewPagination;
    }

    public void setGuestReviewPagination( GuestReviewPagination guestReviewPagination ) {
        this.guestReviewPagination = guestReviewPagination;
    }

    public GuestReviewOverview getGuestReviewOverview() {
        return guestReviewOverview;
    }

    public void setGuestReviewOverview( GuestReviewOverview guestReviewOverview ) {
        this.guestReviewOverview = guestReviewOverview;
    }

    public List<GuestReviewGroup> getGuestReviews() {
        return guestReviews;
    }

    public void setGuestReviews( List<GuestReviewGroup> guestReviews ) {
        this.guestReviews = guestReviews;
    }
}
