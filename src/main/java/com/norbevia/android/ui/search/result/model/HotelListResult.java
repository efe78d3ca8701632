package com.norbevia.android.ui.search.result.model;

import com.norbevia.android.logic.api.search.model.Hotel;
import com.norbevia.android.logic.api.search.service.model.ListingResult;

import java.util.List;

/**
 * One page of a hotel search: its listing response, the hotels taken from it, and whether one of
 * them matches a secondary filter.
 */
public class HotelListResult {

    private final ListingResult listingResult;
    private final List<Hotel> hotels;
    private final boolean matchingSecondaryFilter;

    public HotelListResult(ListingResult listingResult, List<Hotel> hotels, boolean matchingSecondaryFilter) {
        this.listingResult = listingResult;
        this.hotels = hotels;
        this.matchingSecondaryFilter = matchingSecondaryFilter;
    }

    public ListingResult getListingResult() {
        return listingResult;
    }

    public List<Hotel> getHotels() {
        return hotels;
    }

    public boolean hasMatchingSecondaryFilter() {
        return matchingSecondaryFilter;
    }
}
