/*
 * Carries the parameters of a daily forecast query: how the location is given (type, key or
 * geolocation), how many days to cover and the start date. The fields are private, and values go
 * in only through static setters that take the target request and return the value they stored, so
 * a call can also serve as an expression. The three location getters implement
 * LocationAwareRequest, while days and startDate have their own getters. Nothing is validated:
 * days may be zero or negative, and any reference may be null.
 */
package com.norbevia.android.logic.modules.weather.model.forecasts;

import com.norbevia.common.model.common.geolocation.Geolocation;
import com.norbevia.android.logic.modules.weather.model.common.LocationAwareRequest;
import com.norbevia.android.logic.modules.weather.model.common.LocationType;

import java.util.Date;

public class DailyForecastRequest implements LocationAwareRequest {
    private LocationType locationType;
    private String locationKey;
    private Geolocation geolocation;
    private int days;
    private Date startDate;

    /**
     * Returns the argument just stored, not the previous value of the field.
     */
    public static int setDays(DailyForecastRequest request, int days) {
        request.days = days;
        return days;
    }

    public static Geolocation setGeolocation(DailyForecastRequest request, Geolocation geolocation) {
        request.geolocation = geolocation;
        return geolocation;
    }

    public static LocationType setLocationType(DailyForecastRequest request, LocationType locationType) {
        request.locationType = locationType;
        return locationType;
    }

    public static String setLocationKey(DailyForecastRequest request, String locationKey) {
        request.locationKey = locationKey;
        return locationKey;
    }

    /**
     * The Date is stored by reference, so if the caller later mutates that Date object, this
     * request changes with it.
     */
    public static Date setStartDate(DailyForecastRequest request, Date startDate) {
        request.startDate = startDate;
        return startDate;
    }

    @Override
    public LocationType getLocationType() {
        return locationType;
    }

    @Override
    public String getLocationKey() {
        return locationKey;
    }

    @Override
    public Geolocation getGeolocation() {
        return geolocation;
    }

    public int getDays() {
        return days;
    }

    public Date getStartDate() {
        return startDate;
    }
}
