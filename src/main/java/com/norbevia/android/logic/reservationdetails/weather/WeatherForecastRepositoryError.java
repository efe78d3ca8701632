/*
 * Checked exception wrapping a cause, whose toString becomes its message.
 */
package com.norbevia.android.logic.reservationdetails.weather;

public class WeatherForecastRepositoryError extends Exception {
    public WeatherForecastRepositoryError(Throwable e) {
        super(e);
    }
}
