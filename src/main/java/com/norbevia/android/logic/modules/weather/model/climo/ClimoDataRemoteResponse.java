/*
 * Carries climate normals for one date, plus a lastUpdate time required by the cacheable response
 * interface, and turns them into forecast items. getWeatherForecastResult yields at most one CLIMO
 * item, holding the imperial maximum and minimum normal temperatures. It does so only when every
 * level of that path is non-null; otherwise the list is empty. equals and hashCode use date and
 * normals only, so two responses that differ only in lastUpdate compare equal.
 */
package com.norbevia.android.logic.modules.weather.model.climo;

import com.norbevia.android.common.util.CollectionUtils;
import com.norbevia.android.logic.modules.weather.model.common.CacheableWeatherInfoResponse;
import com.norbevia.android.logic.modules.weather.model.common.WeatherBaseRemoteResponse;
import com.norbevia.android.logic.modules.weather.model.common.WeatherForecastResultItem;
import com.norbevia.android.logic.modules.weather.model.common.WeatherForecastResultItem$WeatherForecastType;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.a.a.b.c;

public class ClimoDataRemoteResponse extends WeatherBaseRemoteResponse implements CacheableWeatherInfoResponse {

    private Normals normals;

    private long lastUpdate;

    private Date date;

    @Override
    public boolean equals(Object o) {
        boolean retVal = false;

        if (o instanceof ClimoDataRemoteResponse) {
            ClimoDataRemoteResponse climoDataRemoteResponse = (ClimoDataRemoteResponse) o;
            // lastUpdate is left out here and in hashCode.
            retVal = c.a(date, climoDataRemoteResponse.date)
                    && c.a(normals, climoDataRemoteResponse.normals);
        }

        return retVal;
    }

    @Override
    public int hashCode() {
        int result = date != null ? date.hashCode() : 0;
        return 31 * result + (normals != null ? normals.hashCode() : 0);
    }

    @Override
    public List<WeatherForecastResultItem> getWeatherForecastResult() {
        // A new list is built on each call, and it is empty rather than null when the normals are
        // incomplete.
        List<WeatherForecastResultItem> weatherForecastResultItemList = new ArrayList<WeatherForecastResultItem>();

        // This guard ensures that none of the chained getters below meets a null.
        if (areNormalsPopulated(normals)) {
            WeatherForecastResultItem resultItem = new WeatherForecastResultItem();
            resultItem.setDate(date);
            resultItem.setForecastType(WeatherForecastResultItem$WeatherForecastType.CLIMO);
            resultItem.setMaximumTemperature(normals.getTemperatures().getMaximum().getImperial());
            resultItem.setMinimumTemperature(normals.getTemperatures().getMinimum().getImperial());

            weatherForecastResultItemList.add(resultItem);
        }

        return weatherForecastResultItemList;
    }

    private boolean areNormalsPopulated(Normals _normals) {
        // Each level from normals down to the imperial maximum and minimum is checked in order,
        // and the && stops at the first null before any deeper getter runs.
        return normals != null && _normals != null
                && CollectionUtils.isNotNull(_normals.getTemperatures())
                && CollectionUtils.isNotNull(_normals.getTemperatures().getMaximum())
                && CollectionUtils.isNotNull(_normals.getTemperatures().getMaximum().getImperial())
                && CollectionUtils.isNotNull(_normals.getTemperatures().getMinimum())
                && CollectionUtils.isNotNull(_normals.getTemperatures().getMinimum().getImperial());
    }

    @Override
    public Date getDate() {
        return date;
    }

    @Override
    public void setLastUpdate(long lastUpdate) {
        this.lastUpdate = lastUpdate;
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
