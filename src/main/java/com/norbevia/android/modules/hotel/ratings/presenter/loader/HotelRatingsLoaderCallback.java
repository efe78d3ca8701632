package com.norbevia.android.modules.hotel.ratings.presenter.loader;

import android.app.Activity;

import com.norbevia.android.common.model.details.HotelDetailsContext;
import com.norbevia.android.modules.hotel.ratings.presenter.adapter.HotelRatingsAdapter;
import com.norbevia.android.modules.hotel.ratings.view.HotelRatingsView;

/**
 * The screen that shows the pages of a hotel's guest reviews that its {@link HotelRatingsLoader}
 * loads.
 */
public interface HotelRatingsLoaderCallback {

    Activity getActivity();

    HotelDetailsContext getDetailsContext();

    /** The reviews overview above the list, with the load-more button below it. */
    HotelRatingsView getHeader();

    /** A page is asked for. */
    void onLoadStart();

    /** A page arrived: the list's divider is brought up to date. */
    void updateDivider();

    /** A page arrived: the page shown is reported. */
    void trackPage();

    HotelRatingsAdapter getAdapter();
}
