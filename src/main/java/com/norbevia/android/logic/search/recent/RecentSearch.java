/*
 * Holds one past search as fixed values: the constructor takes destination, check-in, check-out
 * and adult count, and the getters only read them back.
 */
package com.norbevia.android.logic.search.recent;

/**
 * A hotel search that the user made: where, and for which dates and guests.
 */
public class RecentSearch {

    private final String destination;
    /**
     * Dates stay as the text given; nothing here parses them or checks that check-out follows
     * check-in.
     */
    private final String checkIn;
    private final String checkOut;
    private final int adults;

    public RecentSearch(String destination, String checkIn, String checkOut, int adults) {
        this.destination = destination;
        this.checkIn = checkIn;
        this.checkOut = checkOut;
        this.adults = adults;
    }

    public String getDestination() {
        return destination;
    }

    public String getCheckIn() {
        return checkIn;
    }

    public String getCheckOut() {
        return checkOut;
    }

    public int getAdults() {
        return adults;
    }
}
