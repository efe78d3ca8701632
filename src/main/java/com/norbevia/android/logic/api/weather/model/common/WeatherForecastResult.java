/*
 * Holds a list of forecast items along with a last-update time as a long; the getters and setters
 * do no checks, so the list is stored and handed back as given, null included.
 */
package com.norbevia.android.logic.api.weather.model.common;

import java.util.List;

public class WeatherForecastResult {

    private long lastUpdate;

    private List<WeatherForecastResultItem> weatherForecastResultItems;

    public long getLastUpdate() {
        return lastUpdate;
    }

    public List<WeatherForecastResultItem> getWeatherForecastResultItems() {
        return weatherForecastResultItems;
    }

    public void setLastUpdate(long lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public void setWeatherForecastResultItems(List<WeatherForecastResultItem> weatherForecastResultItems) {
        this.weatherForecastResultItems = weatherForecastResultItems;
    }
}
