/*
 * Looks up the views of one review list row once and exposes them through getters. Each row
 * carries a collapsed and an expanded layout, and two text views per field, the Abbr ones and the
 * plain ones. The helper fills both sets at bind time, and selection only switches which layout is
 * visible.
 */
package com.norbevia.android.modules.hotel.ratings.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norbevia.android.R;

public class HotelReviewItemView {

    /**
     * After setReviewItemSelected, exactly one of these two is visible.
     */
    private final ViewGroup reviewCollapsed;
    private final ViewGroup reviewExpanded;
    private final TextView reviewTitleAbbr;
    private final TextView reviewTitle;
    private final TextView reviewSubtitleAbbr;
    private final TextView reviewSubtitle;
    private final TextView reviewTextAbbr;
    private final TextView reviewText;
    /**
     * Shows the review's rating with one decimal.
     */
    private final TextView reviewValue;

    /**
     * Lookups search only inside the given row view, so each list row gets its own holder; the
     * casts require the found views to match the declared types.
     */
    public HotelReviewItemView(final View enclosingView) {
        reviewCollapsed = (ViewGroup) enclosingView.findViewById(R.id.hot_rat_p_hotelratings_review_item_collapsed);
        reviewExpanded = (ViewGroup) enclosingView.findViewById(R.id.hot_rat_p_hotelratings_review_item_expanded);
        reviewTitleAbbr = (TextView) enclosingView.findViewById(R.id.hot_rat_p_hotelratings_review_item_title_abbr);
        reviewTitle = (TextView) enclosingView.findViewById(R.id.hot_rat_p_hotelratings_review_item_title);
        reviewSubtitleAbbr = (TextView) enclosingView.findViewById(R.id.hot_rat_p_hotelratings_review_item_subtitle_abbr);
        reviewSubtitle = (TextView) enclosingView.findViewById(R.id.hot_rat_p_hotelratings_review_item_subtitle);
        reviewTextAbbr = (TextView) enclosingView.findViewById(R.id.hot_rat_p_hotelratings_review_item_text_abbr);
        reviewText = (TextView) enclosingView.findViewById(R.id.hot_rat_p_hotelratings_review_item_text);
        reviewValue = (TextView) enclosingView.findViewById(R.id.hot_rat_p_hotelratings_review_item_value);
    }

    public ViewGroup getReviewCollapsed() {
        return reviewCollapsed;
    }

    public ViewGroup getReviewExpanded() {
        return reviewExpanded;
    }

    public TextView getReviewTitleAbbr() {
        return reviewTitleAbbr;
    }

    public TextView getReviewTitle() {
        return reviewTitle;
    }

    public TextView getReviewSubtitleAbbr() {
        return reviewSubtitleAbbr;
    }

    public TextView getReviewSubtitle() {
        return reviewSubtitle;
    }

    public TextView getReviewTextAbbr() {
        return reviewTextAbbr;
    }

    public TextView getReviewText() {
        return reviewText;
    }

    public TextView getReviewValue() {
        return reviewValue;
    }
}
