package com.norbevia.android.ui.search.result.model;

import com.norbevia.android.logic.api.search.model.Hotel;
import com.norbevia.android.logic.api.search.service.model.ListingResult;

import java.util.ArrayList;
import java.util.List;

/**
 * A search's results as loaded so far: the last listing response, the hotels of all pages loaded,
 * whether more pages remain, and whether the first hotels' products were reported.
 */
public class SearchResultModel {

    private ListingResult listingResult;
    private final List<Hotel> hotels = new ArrayList<>();
    private boolean moreHotels;
    private boolean hotelProductsReported;

    public ListingResult getListingResult() {
        return listingResult;
    }

    /**
     * Adds a loaded page.
     */
    public void addPage(ListingResult listingResult, List<Hotel> hotels, boolean moreHotels) {
        this.listingResult = listingResult;
        this.hotels.addAll(hotels);
        this.moreHotels = moreHotels;
    }

    public List<Hotel> getHotels() {
        return hotels;
    }

    public boolean hasMoreHotels() {
        return moreHotels;
    }

    public boolean isHotelProductsReported() {
        return hotelProductsReported;
    }

    public void setHotelProductsReported(boolean hotelProductsReported) {
        this.hotelProductsReported = hotelProductsReported;
    }
}
