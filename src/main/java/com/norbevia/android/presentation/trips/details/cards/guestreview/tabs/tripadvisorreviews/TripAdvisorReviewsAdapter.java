package com.norbevia.android.presentation.trips.details.cards.guestreview.tabs.tripadvisorreviews;

import android.content.Context;

import com.norbevia.android.modules.tablet.hotel.details.presenter.adapter.TabletReviewsAdapter;
import com.norbevia.common.model.review.GuestReviewItem;

import java.util.List;

/**
 * The TripAdvisor tab's rows, a review each (the rows of the hotel details' reviews list); a
 * tapped review shows its whole text, or its short form again.
 */
public class TripAdvisorReviewsAdapter extends TabletReviewsAdapter {

    public TripAdvisorReviewsAdapter(Context context) {
        super(context);
    }

    public void setReviews(List<GuestReviewItem> reviews) {
        addReviews(reviews);
    }

    /** The row at that position was tapped: its review opens or closes. */
    public void onItemClick(int position, Object item) {
        toggleExpanded(position);
    }
}
