package com.norbevia.android.feature.destination.weather.forecast.model;

import java.util.Date;

/**
 * One day of the destination's weather: a forecast (condition, description and temperature range)
 * or, for a day beyond the forecast, only its date and the usual temperatures. Each range is given
 * in two units (the second range is the other unit's).
 */
public class ForecastItem {

    private final Date date;
    private final boolean forecast;
    private final String condition;
    private final String description;
    private final float minTemp;
    private final float maxTemp;
    private final float secondMinTemp;
    private final float secondMaxTemp;

    public ForecastItem(Date date, boolean forecast, String condition, String description, float minTemp, float maxTemp,
            float secondMinTemp, float secondMaxTemp) {
        this.date = date;
        this.forecast = forecast;
        this.condition = condition;
        this.description = description;
        this.minTemp = minTemp;
        this.maxTemp = maxTemp;
        this.secondMinTemp = secondMinTemp;
        this.secondMaxTemp = secondMaxTemp;
    }

    public Date getDate() {
        return date;
    }

    public boolean hasForecast() {
        return forecast;
    }

    /**
     * The weather condition's name (sunny, cloudy, rain, snow, storm), or null when unknown.
     */
    public String getCondition() {
        return condition;
    }

    public String getDescription() {
        return description;
    }

    public float getMinTemp() {
        return minTemp;
    }

    public float getMaxTemp() {
        return maxTemp;
    }

    public float getSecondMinTemp() {
        return secondMinTemp;
    }

    public float getSecondMaxTemp() {
        return secondMaxTemp;
    }
}
