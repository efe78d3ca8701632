package com.norbevia.android.presentation.trips.details.cards.hotel.model;

import java.io.Serializable;
import java.util.List;

/**
 * What the hotel card shows: the hotel's name, address, guest rating (null when it has none) and
 * review count, its primary and secondary facts (lines), and whether its action (directions) is
 * offered.
 */
public class HotelCardModel implements Serializable {

    private final String hotelName;
    private final String address;
    private final Float guestRating;
    private final int reviewCount;
    private final List<String> primaryInfo;
    private final List<String> secondaryInfo;
    private final boolean actionVisible;

    public HotelCardModel(String hotelName, String address, Float guestRating, int reviewCount, List<String> primaryInfo,
            List<String> secondaryInfo, boolean actionVisible) {
        this.hotelName = hotelName;
        this.address = address;
        this.guestRating = guestRating;
        this.reviewCount = reviewCount;
        this.primaryInfo = primaryInfo;
        this.secondaryInfo = secondaryInfo;
        this.actionVisible = actionVisible;
    }

    public String getHotelName() {
        return hotelName;
    }

    public String getAddress() {
        return address;
    }

    public Float getGuestRating() {
        return guestRating;
    }

    public int getReviewCount() {
        return reviewCount;
    }

    public List<String> getPrimaryInfo() {
        return primaryInfo;
    }

    public List<String> getSecondaryInfo() {
        return secondaryInfo;
    }

    public boolean isActionVisible() {
        return actionVisible;
    }
}
