package com.norbevia.android.ui.common.callback;

import android.app.Activity;

/**
 * What the reservation details page's cards ask of their page.
 */
public interface ReservationDetailsCallbacks {

    /**
     * A card's link was tapped: the page opens the url.
     */
    void onWebUrlSelected(String url);

    /** A card's subpage of the stay, opened with the page's reservation. */
    void openSubpage(Class<? extends Activity> subpage);

    void openCheckInInstructions();

    /** The stay's map, where directions to the hotel start. */
    void openMap();

    void callHotel(String phoneNumber);

    /** The hotel's guest reviews, with the property's tracking data. */
    void openReviews();

    /** The hotel's map image, kept for when the device is offline. */
    void openHotelMap();

    /** The cancellation of the stay's upcoming rooms: a room to pick, or a segment of the one room. */
    void openCancellation();
}
