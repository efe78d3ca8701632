/*
 * Finds the TripAdvisor header's review count text and rating bar once, in the constructor, and
 * keeps them, so the getters return the same views without searching again.
 */
package com.norbevia.android.presentation.trips.details.cards.guestreview.tabs.tripadvisorreviews.viewholder;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.norbevia.android.R;

/**
 * The views of the TripAdvisor tab's header: the hotel's TripAdvisor rating and its review count.
 */
public class HeaderViewHolder {

    private final TextView reviewCountText;
    private final RatingBar ratingBar;

    public HeaderViewHolder(View headerView) {
        // Both lookups run against the header view passed in; a header without these ids leaves
        // the matching field null.
        reviewCountText = (TextView) headerView.findViewById(R.id.pdp_guest_reviews_tripadvisor_count);
        ratingBar = (RatingBar) headerView.findViewById(R.id.pdp_guest_reviews_tripadvisor_rating);
    }

    public TextView getReviewCountText() {
        return reviewCountText;
    }

    public RatingBar getRatingBar() {
        return ratingBar;
    }
}
