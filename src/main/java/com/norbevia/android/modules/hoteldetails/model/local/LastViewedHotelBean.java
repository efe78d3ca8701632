/*
 * Mutable record of one viewed hotel plus its stay details, identified by the pair hotelId and
 * searchDate. equals and hashCode both use only that pair, while ordering through compareTo uses
 * searchDate alone. Sorting a list of these beans therefore puts them in ascending searchDate
 * order. The remaining fields are plain data carried alongside and play no part in identity or
 * order.
 */
package com.norbevia.android.modules.hoteldetails.model.local;

/**
 * Uses the raw Comparable, so compareTo accepts any Object and casts it; passing anything other
 * than a LastViewedHotelBean throws ClassCastException.
 */
public class LastViewedHotelBean implements Comparable {

    private String email;
    private long searchDate;
    private long hotelId;
    private String posId;
    private String hotelName;
    private String hotelLocation;
    private String starRating;
    private String guestRatingScore;
    private String guestRatingBadge;
    private String hotelImageUrl;
    private String arrivalDate;
    private String departureDate;
    private String storedHotelImage;
    private String roomsListJson;
    /**
     * Set independently of arrivalDate, departureDate and checkInDate; nothing here derives one
     * from the others or keeps them in step.
     */
    private int nights;
    private long checkInDate;
    private long destinationId;

    /**
     * Delegates to compareBySearchDate, so two beans with the same searchDate compare as 0 even
     * when their hotelIds differ and equals returns false.
     */
    @Override
    public int compareTo(Object another) {
        return compareBySearchDate((LastViewedHotelBean) another);
    }

    @Override
    public boolean equals(Object object) {
        boolean bool = false;
        // instanceof also rejects null, so equals(null) returns false rather than throwing; unlike
        // the other models here, a subclass instance can match.
        if (object instanceof LastViewedHotelBean) {
            LastViewedHotelBean hotel1 = (LastViewedHotelBean) object;

            // getHotelId and getSearchDate return long values that are autoboxed to Long, so
            // Long.equals compares the numbers themselves.
            if (Long.valueOf(hotelId).equals(hotel1.getHotelId()) && Long.valueOf(searchDate).equals(hotel1.getSearchDate())) {
                bool = true;
            }

        }
        return bool;
    }

    public int compareBySearchDate(LastViewedHotelBean bean) {
        // Long.compareTo returns a negative, zero or positive result; for example, a searchDate of
        // 100 against one of 200 gives a negative result, so the earlier search sorts first.
        return Long.valueOf(this.getSearchDate()).compareTo(Long.valueOf(bean.getSearchDate()));
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Uses the same two fields as equals, with multiplier 7; Long.hashCode folds the upper 32
        // bits into the lower. With hotelId 5 and searchDate 0 the result goes 1, 12, 84.
        result = 7 * result + Long.valueOf(this.hotelId).hashCode();
        result = 7 * result + Long.valueOf(this.searchDate).hashCode();
        return result;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public long getSearchDate() {
        return searchDate;
    }

    public void setSearchDate(long searchDate) {
        this.searchDate = searchDate;
    }

    public long getHotelId() {
        return hotelId;
    }

    public void setHotelId(long hotelId) {
        this.hotelId = hotelId;
    }

    public String getPosId() {
        return posId;
    }

    public void setPosId(String posId) {
        this.posId = posId;
    }

    public String getHotelName() {
        return hotelName;
    }

    public void setHotelName(String hotelName) {
        this.hotelName = hotelName;
    }

    public String getHotelLocation() {
        return hotelLocation;
    }

    public void setHotelLocation(String hotelLocation) {
        this.hotelLocation = hotelLocation;
    }

    public String getStarRating() {
        return starRating;
    }

    public void setStarRating(String starRating) {
        this.starRating = starRating;
    }

    public String getGuestRatingScore() {
        return guestRatingScore;
    }

    public void setGuestRatingScore(String guestRatingScore) {
        this.guestRatingScore = guestRatingScore;
    }

    public String getGuestRatingBadge() {
        return guestRatingBadge;
    }

    public void setGuestRatingBadge(String guestRatingBadge) {
        this.guestRatingBadge = guestRatingBadge;
    }

    public String getHotelImageUrl() {
        return hotelImageUrl;
    }


    public void setHotelImageUrl(String hotelImageUrl) {
        this.hotelImageUrl = hotelImageUrl;
    }


    public String getArrivalDate() {
        return arrivalDate;
    }


    public void setArrivalDate(String arrivalDate) {
        this.arrivalDate = arrivalDate;
    }


    public String getDepartureDate() {
        return departureDate;
    }


    public void setDepartureDate(String departureDate) {
        this.departureDate = departureDate;
    }


    public String getStoredHotelImage() {
        return storedHotelImage;
    }


    public void setStoredHotelImage(String storedHotelImage) {
        this.storedHotelImage = storedHotelImage;
    }


    public String getRoomsListJson() {
        return roomsListJson;
    }


    public void setRoomsListJson(String roomsListJson) {
        this.roomsListJson = roomsListJson;
    }


    public int getNights() {
        return nights;
    }


    public void setNights(int nights) {
        this.nights = nights;
    }


    public long getCheckInDate() {
        return checkInDate;
    }


    public void setCheckInDate(long checkInDate) {
        this.checkInDate = checkInDate;
    }


    public long getDestinationId() {
        return destinationId;
    }


    public void setDestinationId(long destinationId) {
        this.destinationId = destinationId;
    }

}
