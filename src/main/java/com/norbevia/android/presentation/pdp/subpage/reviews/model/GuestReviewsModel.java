package com.norbevia.android.presentation.pdp.subpage.reviews.model;

import android.arch.lifecycle.LiveData;

import com.norbevia.android.presentation.pdp.subpage.reviews.data.GuestReviewsData;

/**
 * The guest reviews subpage's model: the reviews loaded so far, and the next page on request.
 */
public interface GuestReviewsModel {

    LiveData<GuestReviewsData> getReviews();

    boolean isLoading();

    void loadReviews();

    boolean hasMore();
}
