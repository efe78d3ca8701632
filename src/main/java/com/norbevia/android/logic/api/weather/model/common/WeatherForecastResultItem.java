/*
 * Models one forecast entry: a date, minimum and maximum temperature readings, day and night icon
 * codes with phrases, and a forecast type. The temperature getters read the unit code stored in
 * each MetricData and convert on demand, so callers can ask for Celsius or Fahrenheit whichever of
 * the two the reading came in. equals and hashCode cover the same eight fields, so equal items
 * hash alike.
 */
package com.norbevia.android.logic.api.weather.model.common;

import com.norbevia.android.util.TemperatureConverter;
import com.norbevia.android.logic.api.weather.model.common.remote.MetricData;
import com.norbevia.android.logic.api.weather.model.common.remote.UnitType;

import java.util.Date;
import java.util.Objects;

public class WeatherForecastResultItem {

    /**
     * Distinguishes a daily forecast entry from a CLIMO entry; stored in forecastType and compared
     * in equals.
     */
    public enum WeatherForecastType {
        DAILY_FORECAST, CLIMO
    }

    private Date date;
    /**
     * Each reading carries its own unit code; the converting getters need these set, since they
     * dereference them without a null check.
     */
    private MetricData minimumTemperature;
    private MetricData maximumTemperature;
    private int dayIcon;
    private String dayIconPhrase;
    private int nightIcon;
    private String nightIconPhrase;
    private WeatherForecastType forecastType;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Comparing classes rather than using instanceof means a subclass instance never equals a
        // plain item.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        WeatherForecastResultItem that = (WeatherForecastResultItem) o;
        if (dayIcon != that.dayIcon) {
            return false;
        }
        if (nightIcon != that.nightIcon) {
            return false;
        }
        if (!Objects.equals(date, that.date)) {
            return false;
        }
        if (!Objects.equals(minimumTemperature, that.minimumTemperature)) {
            return false;
        }
        if (!Objects.equals(maximumTemperature, that.maximumTemperature)) {
            return false;
        }
        if (!Objects.equals(dayIconPhrase, that.dayIconPhrase)) {
            return false;
        }
        if (!Objects.equals(nightIconPhrase, that.nightIconPhrase)) {
            return false;
        }
        // Enum constants are singletons, so == is an exact comparison and also handles null on
        // either side.
        return forecastType == that.forecastType;
    }

    public Date getDate() {
        return date;
    }

    public int getDayIcon() {
        return dayIcon;
    }

    public String getDayIconPhrase() {
        return dayIconPhrase;
    }

    public WeatherForecastType getForecastType() {
        return forecastType;
    }

    /**
     * If the reading's unit code equals FAHRENHEIT's code, 18, the value is converted and rounded
     * to the nearest int, so a converted 21.5 becomes 22; any other code, Celsius included,
     * returns the stored value unchanged.
     */
    public int getMaximumTemperatureInCelsius() {
        if (maximumTemperature.getUnitType() == UnitType.FAHRENHEIT.getValue()) {
            return Math.round(TemperatureConverter.fahrenheitToCelsius(maximumTemperature.getValue()));
        }

        return maximumTemperature.getValue();
    }

    /**
     * Mirror of the Celsius getter: only a CELSIUS code, 17, triggers conversion and rounding;
     * otherwise the stored value is returned as is.
     */
    public int getMaximumTemperatureInFahrenheit() {
        if (maximumTemperature.getUnitType() == UnitType.CELSIUS.getValue()) {
            return Math.round(TemperatureConverter.celsiusToFahrenheit(maximumTemperature.getValue()));
        }

        return maximumTemperature.getValue();
    }

    /**
     * Same rule as the maximum getters, applied to the minimum reading.
     */
    public int getMinimumTemperatureInCelsius() {
        if (minimumTemperature.getUnitType() == UnitType.FAHRENHEIT.getValue()) {
            return Math.round(TemperatureConverter.fahrenheitToCelsius(minimumTemperature.getValue()));
        }

        return minimumTemperature.getValue();
    }

    public int getMinimumTemperatureInFahrenheit() {
        if (minimumTemperature.getUnitType() == UnitType.CELSIUS.getValue()) {
            return Math.round(TemperatureConverter.celsiusToFahrenheit(minimumTemperature.getValue()));
        }

        return minimumTemperature.getValue();
    }

    public int getNightIcon() {
        return nightIcon;
    }

    public String getNightIconPhrase() {
        return nightIconPhrase;
    }

    @Override
    public int hashCode() {
        // Folds the same fields equals compares with a 31 multiplier; null fields contribute 0, so
        // items with unset fields still hash without error.
        int result = date != null ? date.hashCode() : 0;
        result = 31 * result + (minimumTemperature != null ? minimumTemperature.hashCode() : 0);
        result = 31 * result + (maximumTemperature != null ? maximumTemperature.hashCode() : 0);
        result = 31 * result + dayIcon;
        result = 31 * result + (dayIconPhrase != null ? dayIconPhrase.hashCode() : 0);
        result = 31 * result + nightIcon;
        result = 31 * result + (nightIconPhrase != null ? nightIconPhrase.hashCode() : 0);
        result = 31 * result + (forecastType != null ? forecastType.hashCode() : 0);
        return result;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public void setDayIcon(int dayIcon) {
        this.dayIcon = dayIcon;
    }

    public void setDayIconPhrase(String dayIconPhrase) {
        this.dayIconPhrase = dayIconPhrase;
    }

    public void setForecastType(WeatherForecastType forecastType) {
        this.forecastType = forecastType;
    }

    public void setMaximumTemperature(MetricData maximumTemperature) {
        this.maximumTemperature = maximumTemperature;
    }

    public void setMinimumTemperature(MetricData minimumTemperature) {
        this.minimumTemperature = minimumTemperature;
    }

    public void setNightIcon(int nightIcon) {
        this.nightIcon = nightIcon;
    }

    public void setNightIconPhrase(String nightIconPhrase) {
        this.nightIconPhrase = nightIconPhrase;
    }
}
