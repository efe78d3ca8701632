package com.norbevia.android.logic.modules.weather.model.common;

import java.util.Date;
import java.util.List;

/**
 * transport object between weather service module and other modules
 */
public interface CacheableWeatherInfoResponse {

	List<WeatherForecastResultItem> getWeatherForecastResult();
	Date getDate();
	void setDate(Date date);
	/**
	 * The last update is kept as a long, apart from the Date above.
	 */
	long getLastUpdate();
	void setLastUpdate(long lastUpdate);
}
