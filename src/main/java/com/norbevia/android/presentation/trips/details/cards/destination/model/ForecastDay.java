/*
 * Holds one read-only day of weather for the destination card: its date, whether the values come
 * from a forecast, an icon with its phrase, and the day's low and high in both Celsius and
 * Fahrenheit. Every field is set once by the constructor and then only read. It is Serializable,
 * and the Date and enum fields are serializable too, so a DestinationCardData holding a list of
 * these days can be serialized with them.
 */
package com.norbevia.android.presentation.trips.details.cards.destination.model;

import java.io.Serializable;
import java.util.Date;

/**
 * One day of the destination's weather strip: a forecast (its weather, icon phrase and
 * temperatures) or, for days beyond the forecast, the month's historical averages.
 */
public class ForecastDay implements Serializable {

    private final Date date;
    /**
     * True for a forecast day and false for a day of historical averages; the other fields have
     * the same types and meaning in both cases, so only this flag tells them apart.
     */
    private final boolean forecast;
    private final WeatherIcon weatherIcon;
    private final String iconPhrase;
    /**
     * Both units are stored exactly as given and nothing here converts one into the other, so the
     * constructor's caller must pass matching pairs, for example 20 and 68 for a low of 20 °C.
     */
    private final float minTemperatureCelsius;
    private final float minTemperatureFahrenheit;
    private final float maxTemperatureCelsius;
    private final float maxTemperatureFahrenheit;

    public ForecastDay(Date date, boolean forecast, WeatherIcon weatherIcon, String iconPhrase,
            float minTemperatureCelsius, float minTemperatureFahrenheit,
            float maxTemperatureCelsius, float maxTemperatureFahrenheit) {
        this.date = date;
        this.forecast = forecast;
        this.weatherIcon = weatherIcon;
        this.iconPhrase = iconPhrase;
        this.minTemperatureCelsius = minTemperatureCelsius;
        this.minTemperatureFahrenheit = minTemperatureFahrenheit;
        this.maxTemperatureCelsius = maxTemperatureCelsius;
        this.maxTemperatureFahrenheit = maxTemperatureFahrenheit;
    }

    public Date getDate() {
        return date;
    }

    public boolean isForecast() {
        return forecast;
    }

    public WeatherIcon getWeatherIcon() {
        return weatherIcon;
    }

    public String getIconPhrase() {
        return iconPhrase;
    }

    public float getMinTemperatureCelsius() {
        return minTemperatureCelsius;
    }

    public float getMinTemperatureFahrenheit() {
        return minTemperatureFahrenheit;
    }

    public float getMaxTemperatureCelsius() {
        return maxTemperatureCelsius;
    }

    public float getMaxTemperatureFahrenheit() {
        return maxTemperatureFahrenheit;
    }
}
