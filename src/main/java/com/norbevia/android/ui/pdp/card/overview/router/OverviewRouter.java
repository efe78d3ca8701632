package com.norbevia.android.ui.pdp.card.overview.router;

/**
 * Where the overview card's reviews and links lead.
 */
public interface OverviewRouter {

    void openReviewsList();

    void openReviews(String overviewWebAddress);

    void openWebPage(String url);
}
