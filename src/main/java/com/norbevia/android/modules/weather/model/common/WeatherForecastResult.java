/*
 * Mutable holder for a list of forecast items and a last-update time. Both fields stay unset until
 * the setters are called, so the list getter returns null until setWeatherForecastResultItems
 * runs.
 */
package com.norbevia.android.modules.weather.model.common;

import java.util.List;

public class WeatherForecastResult {

    private long lastUpdate;

    private List<WeatherForecastResultItem> weatherForecastResultItems;

    public long getLastUpdate() {
        return lastUpdate;
    }

    public void setLastUpdate(long lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public List<WeatherForecastResultItem> getWeatherForecastResultItems() {
        return weatherForecastResultItems;
    }

    public void setWeatherForecastResultItems(List<WeatherForecastResultItem> weatherForecastResultItems) {
        this.weatherForecastResultItems = weatherForecastResultItems;
    }

}
