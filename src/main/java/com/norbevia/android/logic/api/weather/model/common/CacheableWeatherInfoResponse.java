/*
 * Declares a response that carries forecast items plus a date and a last-update time, both
 * readable and replaceable.
 */
package com.norbevia.android.logic.api.weather.model.common;

import java.util.Date;
import java.util.List;

public interface CacheableWeatherInfoResponse {

    public Date getDate();

    public long getLastUpdate();

    public List<WeatherForecastResultItem> getWeatherForecastResult();

    public void setDate(Date date);

    public void setLastUpdate(long time);
}
