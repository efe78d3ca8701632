/*
 * Mutable model of one forecast entry: a date, day and night icon codes with phrases, a forecast
 * type, and minimum and maximum temperatures held as MetricData. The temperature getters compare
 * the stored unit code with UnitType values and convert through TemperatureUtil only when the
 * units differ, rounding with Math.round. setMinimumTemperature and setMaximumTemperature must run
 * before the matching getters, because those getters dereference the stored MetricData. lastUpdate
 * starts at the construction time in epoch milliseconds and can be overwritten.
 */
package com.norbevia.android.modules.weather.model.common;

import com.norbevia.android.util.TemperatureUtil;
import com.norbevia.android.modules.weather.model.common.remote.MetricData;
import com.norbevia.android.modules.weather.model.common.remote.UnitType;

import java.util.Calendar;
import java.util.Date;

public class WeatherForecastResultItem {

    public enum WeatherForecastType {
        DAILY_FORECAST,
        CLIMO
    }

    private Date date;

    private MetricData minimumTemperature;

    private MetricData maximumTemperature;

    private int dayIcon;

    private String dayIconPhrase;

    private int nightIcon;

    private String nightIconPhrase;

    private WeatherForecastType forecastType;

    /**
     * Defaults to the instance's creation time, taken from
     * Calendar.getInstance().getTimeInMillis().
     */
    private long lastUpdate = Calendar.getInstance().getTimeInMillis();

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public void setMinimumTemperature(MetricData minimumTemperature) {
        this.minimumTemperature = minimumTemperature;
    }

    /**
     * Converts only when the unit code equals FAHRENHEIT's code, 18. Any other code, Kelvin
     * included, comes back unchanged as if it were Celsius.
     */
    public int getMinimumTemperatureInCelsius() {
        return minimumTemperature.getUnitType() == UnitType.FAHRENHEIT.getValue() ?
                Math.round(TemperatureUtil.fahrenheitToCelsius(minimumTemperature.getValue())) : minimumTemperature.getValue();
    }

    /**
     * Converts only when the unit code equals CELSIUS's code, 17. Every other code is returned as
     * the raw value.
     */
    public int getMinimumTemperatureInFahrenheit() {
        return minimumTemperature.getUnitType() == UnitType.CELSIUS.getValue() ?
                Math.round(TemperatureUtil.celsiusToFahrenheit(minimumTemperature.getValue())) : minimumTemperature.getValue();
    }

    public void setMaximumTemperature(MetricData maximumTemperature) {
        this.maximumTemperature = maximumTemperature;
    }

    /**
     * Uses the same rule as the minimum getter: a Fahrenheit value is converted and rounded, and
     * any other unit is passed through.
     */
    public int getMaximumTemperatureInCelsius() {
        return maximumTemperature.getUnitType() == UnitType.FAHRENHEIT.getValue() ?
                Math.round(TemperatureUtil.fahrenheitToCelsius(maximumTemperature.getValue())) : maximumTemperature.getValue();
    }

    /**
     * Converts and rounds only a Celsius value; any other unit is returned unchanged.
     */
    public int getMaximumTemperatureInFahrenheit() {
        return maximumTemperature.getUnitType() == UnitType.CELSIUS.getValue() ?
                Math.round(TemperatureUtil.celsiusToFahrenheit(maximumTemperature.getValue())) : maximumTemperature.getValue();
    }

    public int getDayIcon() {
        return dayIcon;
    }

    public void setDayIcon(int dayIcon) {
        this.dayIcon = dayIcon;
    }

    public String getDayIconPhrase() {
        return dayIconPhrase;
    }

    public void setDayIconPhrase(String dayIconPhrase) {
        this.dayIconPhrase = dayIconPhrase;
    }

    public int getNightIcon() {
        return nightIcon;
    }

    public void setNightIcon(int nightIcon) {
        this.nightIcon = nightIcon;
    }

    public String getNightIconPhrase() {
        return nightIconPhrase;
    }

    public void setNightIconPhrase(String nightIconPhrase) {
        this.nightIconPhrase = nightIconPhrase;
    }


    public WeatherForecastType getForecastType() {
        return forecastType;
    }

    public void setForecastType(WeatherForecastType forecastType) {
        this.forecastType = forecastType;
    }

    public long getLastUpdate() {
        return lastUpdate;
    }

    public void setLastUpdate(long lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

}
