package com.norbevia.android.ui.search.result.card;

import com.norbevia.android.logic.api.search.model.Hotel;
import com.norbevia.android.logic.api.search.service.model.Sponsored;

/**
 * One result card's offer: the hotel, its sponsoring (none for an organic result), and whether it
 * can no longer be booked for the stay.
 */
public class SearchResultOffer {

    private final Hotel hotel;
    private final Sponsored sponsored;
    private final boolean unavailable;

    public SearchResultOffer(Hotel hotel, Sponsored sponsored, boolean unavailable) {
        this.hotel = hotel;
        this.sponsored = sponsored;
        this.unavailable = unavailable;
    }

    public Hotel getHotel() {
        return hotel;
    }

    public Sponsored getSponsored() {
        return sponsored;
    }

    public boolean isUnavailable() {
        return unavailable;
    }
}
