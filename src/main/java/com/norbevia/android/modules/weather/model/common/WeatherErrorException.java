/*
 * Checked exception that carries a WeatherErrors value, so callers can read the failure detail
 * through getWeatherErrors.
 */
package com.norbevia.android.modules.weather.model.common;

public class WeatherErrorException extends Exception {

    private final WeatherErrors weatherErrors;

    public WeatherErrorException(final WeatherErrors weatherErrors) {
        this.weatherErrors = weatherErrors;
    }

    public WeatherErrors getWeatherErrors() {
        return weatherErrors;
    }

}
