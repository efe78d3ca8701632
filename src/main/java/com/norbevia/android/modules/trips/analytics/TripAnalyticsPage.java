/*
 * Gives each trips page a fixed name and the shared channel name required by the page-name
 * interface it implements.
 */
package com.norbevia.android.modules.trips.analytics;

import com.norbevia.android.modules.common.analytics.util.ISiteCatalystPageName;

/**
 * The trips pages' names, all reported under the "Trips" channel.
 */
public enum TripAnalyticsPage implements ISiteCatalystPageName {

    TRIPS_LIST("Trips List"),
    TRIP_DETAILS("Trip Details"),
    TRIP_CALL_HOTEL("Trip Details :: Call Hotel"),
    TRIP_DIRECTIONS("Trip Details :: Directions"),
    TRIP_PRICE_BREAKDOWN("Trip Details :: Price Breakdown"),
    TRIP_TAXI_CARD("Trip Details :: Taxi Card");

    private final String pagename;

    TripAnalyticsPage(String page) {
        // Built once per constant; for example TRIP_DETAILS becomes "Mob :: aApp :: Trip Details".
        this.pagename = String.format("Mob :: %1$s :: %2$s", "aApp", page);
    }

    @Override
    public String getChannel() {
        // Formatted anew on each call, always giving "Mob :: aApp :: Trips".
        return String.format("Mob :: %1$s :: Trips", "aApp");
    }

    @Override
    public String getPagename() {
        return pagename;
    }
}
