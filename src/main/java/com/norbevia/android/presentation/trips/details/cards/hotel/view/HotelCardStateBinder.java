/*
 * Writes the hotel card model into the card's views: the name and address in one step, and the
 * guest rating line only when a positive rating exists. bindScore unboxes the rating, so it needs
 * isScoreAvailable to be true first; with a null rating it throws NullPointerException.
 */
package com.norbevia.android.presentation.trips.details.cards.hotel.view;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import com.norbevia.android.R;
import com.norbevia.android.presentation.trips.details.cards.hotel.model.HotelCardModel;

import java.util.Locale;

/**
 * Fills the hotel card's texts from its model: name, address and the guest rating with its review
 * count. The rating is out of 5, or out of 10 under the review scale test.
 */
public class HotelCardStateBinder {

    private final Context context;
    private final HotelCardModel model;
    private final HotelCardViewHolder viewHolder;
    private final boolean reviewScaleTest;

    public HotelCardStateBinder(Context context, HotelCardModel model, HotelCardViewHolder viewHolder, boolean reviewScaleTest) {
        this.context = context;
        this.model = model;
        this.viewHolder = viewHolder;
        this.reviewScaleTest = reviewScaleTest;
    }

    public void applyResources(Resources resources) {
        viewHolder.getHotelNameView().setText(model.getHotelName());
        viewHolder.getAddressView().setText(model.getAddress());
    }

    public boolean isScoreAvailable() {
        // A null rating and a rating of zero or less are treated the same way, so a 0.0 rating
        // gets no score line.
        return model.getGuestRating() != null && model.getGuestRating() > 0;
    }

    public void bindScore(Resources resources) {
        // With the test on, the 5-point rating is doubled onto a 10-point scale: 4.3 becomes 8.6
        // and formats as "8.6/10"; with it off the same rating gives "4.3/5". The default locale
        // sets the decimal mark, so some locales show "4,3/5".
        float scale = reviewScaleTest ? 10f : 5f;
        float score = reviewScaleTest ? model.getGuestRating() * 2 : model.getGuestRating();
        String rating = String.format(Locale.getDefault(), "%.1f/%.0f", score, scale);
        // The review count both picks the plural form and fills the second placeholder; the rating
        // text fills the first.
        viewHolder.getReviewsView().setText(resources.getQuantityString(R.plurals.trp_det_hotel_card_reviews,
                model.getReviewCount(), rating, model.getReviewCount()));
        viewHolder.getReviewsView().setVisibility(View.VISIBLE);
    }
}
