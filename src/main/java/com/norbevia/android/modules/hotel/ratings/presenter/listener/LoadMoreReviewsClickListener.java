package com.norbevia.android.modules.hotel.ratings.presenter.listener;

import android.view.View;

import com.norbevia.android.modules.hotel.ratings.presenter.reviews.GuestReviewsPresenter;

/**
 * The load-more button asks the presenter for the next page of reviews.
 */
public class LoadMoreReviewsClickListener implements View.OnClickListener {

    private final GuestReviewsPresenter presenter;

    public LoadMoreReviewsClickListener(GuestReviewsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View view) {
        presenter.loadReviews();
    }
}
