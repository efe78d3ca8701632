/*
 * Rebuilds a container's children as one text line per category score, in a fixed order, with each
 * label formatted around its score.
 */
package com.norbevia.android.presentation.trips.details.subpage.guestreview.util;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norbevia.android.R;
import com.norbevia.android.logic.api.propertycontent.model.GuestReviewOverview;

/**
 * Shows an overview's category scores (cleanliness, service, comfort, condition, neighbourhood),
 * a line each for those the overview has, in place of the lines shown before.
 */
public final class ReviewOverviewRenderer {

    private ReviewOverviewRenderer() {
    }

    public static void render(Context context, GuestReviewOverview overview, ViewGroup container) {
        // Cleared first, so a second render replaces the earlier lines instead of adding to them.
        container.removeAllViews();
        // These five calls fix the lines' order: with only cleanliness and neighbourhood set, the
        // container gets exactly those two lines, cleanliness first. The overview must not be
        // null.
        addScore(context, container, R.string.pdp_guest_reviews_cleanliness, overview.getFormattedCleanliness());
        addScore(context, container, R.string.pdp_guest_reviews_hotel_service, overview.getFormattedHotelService());
        addScore(context, container, R.string.pdp_guest_reviews_room_comfort, overview.getFormattedRoomComfort());
        addScore(context, container, R.string.pdp_guest_reviews_hotel_condition, overview.getFormattedHotelCondition());
        addScore(context, container, R.string.pdp_guest_reviews_neighbourhood, overview.getFormattedNeighbourhood());
    }

    private static void addScore(Context context, ViewGroup container, int labelId, String score) {
        // A null score means no line for that category; otherwise the label string is formatted
        // with the score as its argument.
        if (score != null) {
            TextView line = new TextView(context);
            line.setText(context.getString(labelId, score));
            container.addView(line);
        }
    }
}
