/*
 * Finds every view of the overview tab once, from the root passed in, and exposes them as public
 * final fields for the code that binds hotel data and click listeners. Several entries are typed
 * only as View, such as the headline, the rating block and the three buttons, so only View methods
 * like visibility and click handling are reachable through them. The text lines are cast to
 * TextView and the description to WebView.
 */
package com.norbevia.android.modules.tablet.hotel.details.views;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.norbevia.android.R;

/**
 * Views of the tablet hotel details overview tab.
 */
public class OverviewViewHolder {

    public final View headline;
    public final View galleryButton;
    public final View ratingView;
    public final TextView ratingText;
    public final TextView reviewCountText;
    /**
     * A WebView rather than a TextView: content goes in through the WebView's load calls, not
     * through setText.
     */
    public final WebView overviewWebView;
    public final View mapButton;
    public final View readReviewsButton;
    public final View featuredReviewButton;
    public final TextView featuredReviewTitle;
    public final TextView featuredReviewer;
    public final TextView featuredReviewSummary;
    /**
     * Typed as ViewGroup, so child views can be added to it or removed from it.
     */
    public final ViewGroup photoContainer;

    public OverviewViewHolder(View view) {
        headline = view.findViewById(R.id.tab_hot_det_p_overview_headline);
        galleryButton = view.findViewById(R.id.tab_hot_det_p_overview_gallery_button);
        ratingView = view.findViewById(R.id.tab_hot_det_p_overview_rating);
        ratingText = (TextView) view.findViewById(R.id.tab_hot_det_p_overview_rating_text);
        reviewCountText = (TextView) view.findViewById(R.id.tab_hot_det_p_overview_review_count);
        overviewWebView = (WebView) view.findViewById(R.id.tab_hot_det_p_overview_webview);
        mapButton = view.findViewById(R.id.tab_hot_det_p_overview_map_button);
        readReviewsButton = view.findViewById(R.id.tab_hot_det_p_overview_read_reviews);
        featuredReviewButton = view.findViewById(R.id.tab_hot_det_p_overview_featured_review);
        featuredReviewTitle = (TextView) view.findViewById(R.id.tab_hot_det_p_overview_featured_review_title);
        featuredReviewer = (TextView) view.findViewById(R.id.tab_hot_det_p_overview_featured_reviewer);
        featuredReviewSummary = (TextView) view.findViewById(R.id.tab_hot_det_p_overview_featured_review_summary);
        // If an id is absent from the layout, findViewById returns null and the cast of null
        // succeeds, leaving the field null rather than failing here.
        photoContainer = (ViewGroup) view.findViewById(R.id.tab_hot_det_p_overview_photo_container);
    }
}
