package com.norbevia.android.modules.search.result.map.presenter.listener;

import android.view.View;

import com.norbevia.android.modules.search.result.map.presenter.viewhelper.SearchResultMapOverlay;

/**
 * Selected listener class for hotel balloon which calls hotel details function of search result map overlay
 */
public class HotelBalloonSelectedListener implements View.OnClickListener {

    private final SearchResultMapOverlay searchResultMapOverlay;
    /**
     * Fixed at construction and passed unchanged to onInformationTap on every click of this
     * balloon.
     */
    private final int index;

    public HotelBalloonSelectedListener(SearchResultMapOverlay searchResultMapOverlay, int index) {
        this.searchResultMapOverlay = searchResultMapOverlay;
        this.index = index;
    }

    /**
     * Delegates straight to the overlay, so the overlay alone decides what tapping the balloon
     * opens.
     */
    @Override
    public void onClick(View v) {
        searchResultMapOverlay.onInformationTap(index);
    }
}
