package com.norbevia.android.presentation.trips.details.subpage.guestreview.tabs.internalreviews;

import android.content.Context;

import com.norbevia.android.logic.api.propertycontent.model.GuestReview;
import com.norbevia.android.modules.tablet.hotel.details.presenter.adapter.TabletReviewsAdapter;
import com.norbevia.common.model.review.GuestReviewItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The trip's guest reviews rows, a review each (the rows of the hotel details' reviews list): each
 * loaded page's review groups join the list, their reviews in order; a tapped review shows its
 * whole text, or its short form again.
 */
public class ReviewsAdapter extends TabletReviewsAdapter {

    public ReviewsAdapter(Context context) {
        super(context);
    }

    /** Adds the reviews of a page's groups after those of the earlier pages. */
    public void setReviews(List<GuestReview> groups) {
        List<GuestReviewItem> page = new ArrayList<>();
        for (GuestReview group : groups) {
            if (group.getReviews() != null) {
                page.addAll(group.getReviews());
            }
        }
        addReviews(page);
    }

    /** The row at that position was tapped: its review opens or closes. */
    public void setItem(int position, Object item) {
        toggleExpanded(position);
    }
}
