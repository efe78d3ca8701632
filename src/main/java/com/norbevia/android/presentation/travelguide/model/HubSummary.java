package com.norbevia.android.presentation.travelguide.model;

/**
 * The hub's header for the reservation: where the hotel is, its name, the stay's dates
 * ("checkIn - checkOut") and the day of the month of the check-in.
 */
public class HubSummary {

    private final String location;
    private final String hotelName;
    private final String dateRange;
    private final String day;

    public HubSummary(String location, String hotelName, String dateRange, String day) {
        this.location = location;
        this.hotelName = hotelName;
        this.dateRange = dateRange;
        this.day = day;
    }

    public String getLocation() {
        return location;
    }

    public String getHotelName() {
        return hotelName;
    }

    public String getDateRange() {
        return dateRange;
    }

    public String getDay() {
        return day;
    }
}
