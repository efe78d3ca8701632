package com.norbevia.android.modules.tablet.hotel.details.view;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.norbevia.android.R;
import com.norbevia.android.modules.hotel.ratings.view.ReviewsViewHolder;

/**
 * Views of the tablet hotel details guest reviews tab: the hotel's guest rating and review count
 * above the reviews list (whose footer and load-more button the base finds).
 */
public class GuestReviewsViewHolder extends ReviewsViewHolder {

    public final TextView guestRating;
    public final TextView reviewsCount;

    public GuestReviewsViewHolder(View view) {
        super((ListView) view.findViewById(R.id.tab_hot_det_p_reviews_list), R.id.tab_hot_det_p_reviews_load_more);
        guestRating = (TextView) view.findViewById(R.id.tab_hot_det_p_reviews_guest_rating);
        reviewsCount = (TextView) view.findViewById(R.id.tab_hot_det_p_reviews_count);
    }
}
