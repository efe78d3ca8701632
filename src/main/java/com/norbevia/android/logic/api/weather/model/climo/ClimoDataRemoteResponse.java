/*
 * Holds climate normals for one date together with a last-update timestamp, and turns the normals
 * into forecast items through getWeatherForecastResult. Date and last-update accessors implement
 * the cacheable-response interface. Equality and hashing use only date and normals, so two
 * responses that differ only in lastUpdate compare equal.
 */
package com.norbevia.android.logic.api.weather.model.climo;

import com.norbevia.android.logic.api.weather.model.common.CacheableWeatherInfoResponse;
import com.norbevia.android.logic.api.weather.model.common.WeatherBaseRemoteResponse;
import com.norbevia.android.logic.api.weather.model.common.WeatherForecastResultItem;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.ObjectUtils;

public class ClimoDataRemoteResponse extends WeatherBaseRemoteResponse implements CacheableWeatherInfoResponse {

    private Date date;
    private long lastUpdate;
    private Normals normals;

    @Override
    public boolean equals(Object o) {
        // instanceof also rejects null. There is no same-reference shortcut, but comparing the
        // fields gives the same answer. ObjectUtils.equals treats two nulls as equal.
        if (!(o instanceof ClimoDataRemoteResponse)) {
            return false;
        }

        ClimoDataRemoteResponse that = (ClimoDataRemoteResponse) o;
        return ObjectUtils.equals(date, that.date) && ObjectUtils.equals(normals, that.normals);
    }

    @Override
    public Date getDate() {
        return date;
    }

    @Override
    public long getLastUpdate() {
        return lastUpdate;
    }

    public Normals getNormals() {
        return normals;
    }

    @Override
    public List<WeatherForecastResultItem> getWeatherForecastResult() {
        // Returns an empty list, never null, when normals are missing or incomplete, and otherwise
        // exactly one CLIMO item. hasTemperatures null-checks every getter in the chain below.
        // Example: normals with an imperial maximum and minimum give one item carrying this
        // response's date, which may itself be null.
        List<WeatherForecastResultItem> res = new ArrayList<WeatherForecastResultItem>();
        if (normals != null && normals.hasTemperatures()) {
            WeatherForecastResultItem weatherForecastResult = new WeatherForecastResultItem();
            weatherForecastResult.setDate(date);
            weatherForecastResult.setForecastType(WeatherForecastResultItem.WeatherForecastType.CLIMO);
            weatherForecastResult.setMaximumTemperature(normals.getTemperatures().getMaximum().getImperial());
            weatherForecastResult.setMinimumTemperature(normals.getTemperatures().getMinimum().getImperial());
            res.add(weatherForecastResult);
        }
        return res;
    }

    @Override
    public int hashCode() {
        // ObjectUtils.hashCode returns 0 for null, so a response with neither date nor normals set
        // hashes to 0.
        return 31 * ObjectUtils.hashCode(date) + ObjectUtils.hashCode(normals);
    }

    @Override
    public void setDate(Date date) {
        this.date = date;
    }

    @Override
    public void setLastUpdate(long lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public void setNormals(Normals normals) {
        this.normals = normals;
    }
}
