/*
 * Mutable holder pairing a list of forecast items with a lastUpdate timestamp; nothing is
 * defaulted, so lastUpdate stays 0 and the list stays null until set.
 */
package com.norbevia.android.logic.modules.weather.model.common;

import java.util.List;

/**
 * transport object between weather service module and other modules
 */
public class WeatherForecastResult {

	private long lastUpdate;

	private List<WeatherForecastResultItem> weatherForecastResultItems;

	public long getLastUpdate() {
		return lastUpdate;
	}

	public void setLastUpdate(final long lastUpdate) {
		this.lastUpdate = lastUpdate;
	}

	public List<WeatherForecastResultItem> getWeatherForecastResultItems() {
		return weatherForecastResultItems;
	}

	public void setWeatherForecastResultItems(final List<WeatherForecastResultItem> weatherForecastResultItems) {
		this.weatherForecastResultItems = weatherForecastResultItems;
	}
}
