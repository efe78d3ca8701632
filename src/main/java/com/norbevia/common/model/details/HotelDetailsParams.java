/*
 * Pairs the id of the hotel to look up with the HotelSearchRequestParams it was found under, so a
 * details request can carry the search criteria with it. Both fields start null.
 */
package com.norbevia.common.model.details;

import com.norbevia.common.model.search.HotelSearchRequestParams;

public class HotelDetailsParams {

    private Long hotelId;
    private HotelSearchRequestParams searchParams;

    public HotelSearchRequestParams getSearchParams() {
        return searchParams;
    }

    public void setSearchParams(HotelSearchRequestParams searchParams) {
        this.searchParams = searchParams;
    }

    public Long getHotelId() {
        return hotelId;
    }

    public void setHotelId(Long hotelId) {
        this.hotelId = hotelId;
    }

}
