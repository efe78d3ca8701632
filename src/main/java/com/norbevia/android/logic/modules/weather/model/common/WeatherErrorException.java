/*
 * Checked exception that wraps a WeatherErrors value; it is built without a message, so
 * getMessage() returns null.
 */
package com.norbevia.android.logic.modules.weather.model.common;

public class WeatherErrorException extends Exception {

	private final WeatherErrors weatherErrors;

	public WeatherErrorException(WeatherErrors weatherErrors)
	{
		super();
		this.weatherErrors = weatherErrors;
	}

	public WeatherErrors getWeatherErrors()
	{
		return weatherErrors;
	}


}
