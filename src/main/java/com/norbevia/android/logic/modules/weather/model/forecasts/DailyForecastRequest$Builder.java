/*
 * Holds public, mutable fields that mirror a daily forecast request: location type, location key,
 * geolocation, day count and start date, with no methods of its own.
 */
package com.norbevia.android.logic.modules.weather.model.forecasts;

import com.norbevia.common.model.common.geolocation.Geolocation;
import com.norbevia.android.logic.modules.weather.model.common.LocationType;

import java.util.Date;

public class DailyForecastRequest$Builder {
    public LocationType locationType;
    public String locationKey;
    public Geolocation geolocation;
    public int days;
    public Date startDate;

}
