/*
 * Contract for a cached weather response: it exposes its date, its last-update time and a list of
 * forecast items.
 */
package com.norbevia.android.modules.weather.model.common;

import java.util.Date;
import java.util.List;

public interface CacheableWeatherInfoResponse {

    Date getDate();

    void setDate(Date date);

    long getLastUpdate();

    void setLastUpdate(long lastUpdate);

    List<WeatherForecastResultItem> getWeatherForecastResult();

}
