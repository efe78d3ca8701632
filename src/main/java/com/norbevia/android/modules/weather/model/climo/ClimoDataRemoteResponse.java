/*
 * Cacheable weather response holding a date, climate normals and a last-update timestamp, which
 * can turn the normals into forecast items. Equality and hashing cover only the date and the
 * normals, so two responses that differ only in lastUpdate are equal. getWeatherForecastResult
 * reads the normals' imperial maximum and minimum only after Normals.hasTemperatureRange has
 * confirmed they are present.
 */
package com.norbevia.android.modules.weather.model.climo;

import com.norbevia.android.modules.weather.model.common.CacheableWeatherInfoResponse;
import com.norbevia.android.modules.weather.model.common.WeatherBaseRemoteResponse;
import com.norbevia.android.modules.weather.model.common.WeatherForecastResultItem;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.ObjectUtils;

/**
 * Model class that encapsulates the summary/normals response of the client's weather service.
 */
public class ClimoDataRemoteResponse extends WeatherBaseRemoteResponse implements CacheableWeatherInfoResponse{

    private Date date;
    private Normals normals;
    /**
     * Set and read through the cacheable interface; not part of equals or hashCode.
     */
    private long lastUpdate;

    @Override
    public boolean equals(Object o) {
        boolean equal = false;
        if (o instanceof ClimoDataRemoteResponse) {
            ClimoDataRemoteResponse compare = (ClimoDataRemoteResponse) o;
            equal =
                    ObjectUtils.equals(this.date, compare.date) &&
                    ObjectUtils.equals(this.normals, compare.normals);
        }
        return equal;
    }

    @Override
    public int hashCode() {
        // ObjectUtils.hashCode gives 0 for null, so with both fields null the hash is 0, and with
        // only normals set it equals the normals' hash.
        return 31 * ObjectUtils.hashCode(date) + ObjectUtils.hashCode(normals);
    }

    @Override
    public List<WeatherForecastResultItem> getWeatherForecastResult() {
        // Returns a new list on every call: empty when the normals are missing or incomplete,
        // otherwise holding one CLIMO item.
        List<WeatherForecastResultItem> result = new ArrayList<WeatherForecastResultItem>();
        if (normals!=null && normals.hasTemperatureRange()) {
            WeatherForecastResultItem tempResultItem = new WeatherForecastResultItem();
            tempResultItem.setDate(date);
            tempResultItem.setForecastType(WeatherForecastResultItem.WeatherForecastType.CLIMO);
            tempResultItem.setMaximumTemperature(this.normals.getTemperatures().getMaximum().getImperial());
            tempResultItem.setMinimumTemperature(this.normals.getTemperatures().getMinimum().getImperial());
            result.add(tempResultItem);
        }
        return result;
    }

    /* Getters and setters */

    @Override
    public Date getDate() {
        return date;
    }

    @Override
    public void setLastUpdate(long date) {
        this.lastUpdate = date;
    }

    @Override
    public long getLastUpdate() {
        return lastUpdate;
    }


    @Override
    public void setDate(Date date) {
        this.date = date;
    }

    public Normals getNormals() {
        return normals;
    }

    public void setNormals(Normals normals) {
        this.normals = normals;
    }
}
