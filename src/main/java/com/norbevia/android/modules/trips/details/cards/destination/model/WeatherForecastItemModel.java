/*
 * Holds one forecast entry, copied field by field from a weather API result item in the
 * constructor, with every field final and no setters. The numeric icon code is mapped to a
 * WeatherIconState and the forecast type is reduced to a daily-or-not flag. Temperatures are kept
 * in both Celsius and Fahrenheit as the source gives them, with no conversion here.
 */
package com.norbevia.android.modules.trips.details.cards.destination.model;

import com.norbevia.android.modules.trips.details.cards.destination.view.WeatherIconState;
import com.norbevia.android.logic.api.weather.model.common.WeatherForecastResultItem;

import java.util.Date;

public class WeatherForecastItemModel {

    private final Date date;
    private final WeatherIconState iconState;
    private final String iconPhrase;
    private final int minTemperatureInCelsius;
    private final int minTemperatureInFahrenheit;
    private final int maxTemperatureInCelsius;
    private final int maxTemperatureInFahrenheit;
    private final boolean isDailyForecast;

    public WeatherForecastItemModel(WeatherForecastResultItem weatherForecastResult) {
        this.date = weatherForecastResult.getDate();
        // Only the day icon and the day icon phrase are kept.
        this.iconState = WeatherIconState.fromIconCode(weatherForecastResult.getDayIcon());
        this.iconPhrase = weatherForecastResult.getDayIconPhrase();
        this.minTemperatureInCelsius = weatherForecastResult.getMinimumTemperatureInCelsius();
        this.minTemperatureInFahrenheit = weatherForecastResult.getMinimumTemperatureInFahrenheit();
        this.maxTemperatureInCelsius = weatherForecastResult.getMaximumTemperatureInCelsius();
        this.maxTemperatureInFahrenheit = weatherForecastResult.getMaximumTemperatureInFahrenheit();
        // True only for DAILY_FORECAST; every other forecast type gives false.
        this.isDailyForecast = weatherForecastResult.getForecastType()
                == WeatherForecastResultItem.WeatherForecastType.DAILY_FORECAST;
    }

    public Date getDate() {
        return date;
    }

    public WeatherIconState getIconState() {
        return iconState;
    }

    public String getIconPhrase() {
        return iconPhrase;
    }

    public int getMinTemperatureInCelsius() {
        return minTemperatureInCelsius;
    }

    public int getMinTemperatureInFahrenheit() {
        return minTemperatureInFahrenheit;
    }

    public int getMaxTemperatureInCelsius() {
        return maxTemperatureInCelsius;
    }

    public int getMaxTemperatureInFahrenheit() {
        return maxTemperatureInFahrenheit;
    }

    public boolean isDailyForecast() {
        return isDailyForecast;
    }
}
