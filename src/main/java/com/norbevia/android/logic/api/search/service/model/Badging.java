/*
 * Groups three optional badge parts for a listing: a hotel badge, a previously booked marker and a
 * previously viewed marker. Any of them may be null, and the class only stores and returns
 * references, with no parceling or equality logic.
 */
package com.norbevia.android.logic.api.search.service.model;

public class Badging {

    private HotelBadge hotelBadge;
    private PreviouslyBooked previouslyBooked;
    private PreviouslyViewed previouslyViewed;

    public HotelBadge getHotelBadge() {
        return hotelBadge;
    }

    public PreviouslyBooked getPreviouslyBooked() {
        return previouslyBooked;
    }

    public PreviouslyViewed getPreviouslyViewed() {
        return previouslyViewed;
    }

    public void setHotelBadge(HotelBadge hotelBadge) {
        this.hotelBadge = hotelBadge;
    }

    public void setPreviouslyBooked(PreviouslyBooked previouslyBooked) {
        this.previouslyBooked = previouslyBooked;
    }

    public void setPreviouslyViewed(PreviouslyViewed previouslyViewed) {
        this.previouslyViewed = previouslyViewed;
    }
}
