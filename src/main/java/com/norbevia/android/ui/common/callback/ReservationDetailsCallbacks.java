package com.norbevia.android.ui.common.callback;

/**
 * What the reservation details page's cards ask of their page.
 */
public interface ReservationDetailsCallbacks {

    /**
     * A card's link was tapped: the page opens the url.
     */
    void onWebUrlSelected(String url);
}
