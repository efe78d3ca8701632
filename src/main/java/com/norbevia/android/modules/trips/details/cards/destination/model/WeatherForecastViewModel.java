/*
 * Holds a forecast's last-updated value and its item list in two mutable fields, which stay 0 and
 * null until set.
 */
package com.norbevia.android.modules.trips.details.cards.destination.model;

import java.util.List;

/**
 * Transfer model used to pass weather forecast data to the views.
 */
public class WeatherForecastViewModel {

    /**
     * The destination card treats this as an age in milliseconds, so 0 or less hides its age
     * label.
     */
    private long lastUpdated;
    /**
     * showForecast iterates this list, so it must be set to a non-null list first.
     */
    private List<WeatherForecastItemModel> weatherForecastItemModels;

    public long getLastUpdated() {
        return lastUpdated;
    }

    public void setLastUpdated(long lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    public List<WeatherForecastItemModel> getWeatherForecastItemModels() {
        return weatherForecastItemModels;
    }

    public void setWeatherForecastItemModels(List<WeatherForecastItemModel> weatherForecastItemModels) {
        this.weatherForecastItemModels = weatherForecastItemModels;
    }
}
