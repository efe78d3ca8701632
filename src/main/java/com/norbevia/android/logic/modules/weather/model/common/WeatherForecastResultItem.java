/*
 * Describes one forecast day for other modules: date, minimum and maximum temperature, day and
 * night icons with phrases, and whether the entry came from a daily forecast or from
 * climatological data. Temperatures are stored as MetricData and converted on read into Celsius or
 * Fahrenheit, with the formula picked from the stored int unit code. lastUpdate starts at
 * construction time and can be overwritten.
 */
package com.norbevia.android.logic.modules.weather.model.common;

import com.norbevia.android.logic.modules.weather.model.common.remote.MetricData;
import com.norbevia.android.logic.modules.weather.model.common.remote.UnitType;

import java.util.Calendar;
import java.util.Date;

/**
 * transport object between weather service module and other modules
 */
public class WeatherForecastResultItem {

	private long lastUpdate;
	private Date date;

	private MetricData minimumTemperature;

	private MetricData maximumTemperature;

	private int dayIcon;

	private int nightIcon;

	private String dayIconPhrase;

	private String nightIconPhrase;

	private WeatherForecastType forecastType;

	public WeatherForecastResultItem() {
		// Defaults lastUpdate to the current time in epoch milliseconds at construction.
		lastUpdate = Calendar.getInstance().getTimeInMillis();
	}

	public Date getDate() {
		return date;
	}

	public void setDate(final Date date) {
		this.date = date;
	}

	public void setMinimumTemperature(final MetricData minimumTemperature) {
		this.minimumTemperature = minimumTemperature;
	}

	public int getMinimumTemperatureInCelsius() {
		// Converts only when the unit code equals FAHRENHEIT's: 50 gives (50 - 32) / 1.8 = 10, and
		// 33 gives 0.56, which rounds to 1. Any other unit returns the value unchanged. Throws
		// NullPointerException if setMinimumTemperature was never called.
		return minimumTemperature.getUnitType() == UnitType.FAHRENHEIT.getValue() ? Math.round((minimumTemperature.getValue() - 32f) / 1.8f)
				: minimumTemperature.getValue();
	}

	public int getMinimumTemperatureInFahrenheit() {
		// Mirror of the Celsius getter: only a CELSIUS code converts, so 10 gives 10 * 1.8 + 32 =
		// 50; any other code returns the stored value as it is.
		return minimumTemperature.getUnitType() == UnitType.CELSIUS.getValue() ? Math.round((minimumTemperature.getValue() * 1.8f) + 32f)
				: minimumTemperature.getValue();
	}

	public void setMaximumTemperature(final MetricData maximumTemperature) {
		this.maximumTemperature = maximumTemperature;
	}

	public int getMaximumTemperatureInCelsius() {
		// Same conversion as the minimum getter, applied to maximumTemperature.
		return maximumTemperature.getUnitType() == UnitType.FAHRENHEIT.getValue() ? Math.round((maximumTemperature.getValue() - 32f) / 1.8f)
				: maximumTemperature.getValue();
	}

	public int getMaximumTemperatureInFahrenheit() {
		return maximumTemperature.getUnitType() == UnitType.CELSIUS.getValue() ? Math.round((maximumTemperature.getValue() * 1.8f) + 32f)
				: maximumTemperature.getValue();
	}

	public int getDayIcon() {
		return dayIcon;
	}

	public void setDayIcon(final int dayIcon) {
		this.dayIcon = dayIcon;
	}

	public String getDayIconPhrase() {
		return dayIconPhrase;
	}

	public void setDayIconPhrase(final String dayIconPhrase) {
		this.dayIconPhrase = dayIconPhrase;
	}

	public int getNightIcon() {
		return nightIcon;
	}

	public void setNightIcon(final int nightIcon) {
		this.nightIcon = nightIcon;
	}

	public String getNightIconPhrase() {
		return nightIconPhrase;
	}

	public void setNightIconPhrase(final String nightIconPhrase) {
		this.nightIconPhrase = nightIconPhrase;
	}

	public WeatherForecastType getForecastType() {
		return forecastType;
	}

	public void setForecastType(final WeatherForecastType forecastType) {
		this.forecastType = forecastType;
	}

	public long getLastUpdate() {
		return lastUpdate;
	}

	public void setLastUpdate(final long lastUpdate) {
		this.lastUpdate = lastUpdate;
	}

	/**
	 * kind of forecast the item comes from
	 */
	public enum WeatherForecastType {
		DAILY_FORECAST,
		CLIMO
	}

}
