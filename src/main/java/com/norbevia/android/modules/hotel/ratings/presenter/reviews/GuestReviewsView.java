package com.norbevia.android.modules.hotel.ratings.presenter.reviews;

import android.app.Activity;

import com.norbevia.android.common.model.details.HotelDetailsContext;
import com.norbevia.android.modules.hotel.ratings.presenter.adapter.ReviewsAdapter;
import com.norbevia.android.modules.hotel.ratings.view.ReviewsViewHolder;

/**
 * A list of a hotel's guest reviews, as its {@link GuestReviewsPresenter} fills it page by page.
 */
public interface GuestReviewsView {

    /** The screen showing the list; null once the view has left it. */
    Activity getHostActivity();

    ReviewsAdapter getAdapter();

    HotelDetailsContext getHotelDetailsContext();

    ReviewsViewHolder getViewHolder();

    /** No more pages: the load-more footer goes. */
    void removeFooter();

    /** A page arrived: the list's divider and footer are brought up to date. */
    void updateDividerAndFooter();

    /** A page arrived: the page shown is reported. */
    void trackPage();
}
