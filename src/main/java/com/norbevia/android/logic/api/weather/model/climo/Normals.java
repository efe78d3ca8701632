/*
 * Groups temperature statistics, precipitation data and degree days, with equality over all three.
 * hasTemperatures reports whether both the imperial maximum and minimum can be read without
 * hitting a null. ClimoDataRemoteResponse checks this before it builds a forecast item.
 */
package com.norbevia.android.logic.api.weather.model.climo;

import com.norbevia.android.util.CollectionUtils;
import com.norbevia.android.logic.api.weather.model.common.remote.Statistics;

import java.io.Serializable;

import org.apache.commons.lang3.ObjectUtils;

public class Normals implements Serializable {
    private DegreeDays degreeDays;
    private Statistics.Data precipitation;
    private Statistics temperatures;

    /**
     * Checks each link of the getter chain left to right and short-circuits on the first null. A
     * missing temperatures object or a missing maximum therefore stops before any deeper getter is
     * called. The result is true only when all five values are present.
     */
    public boolean hasTemperatures() {
        return CollectionUtils.isNotNull(getTemperatures()) && CollectionUtils.isNotNull(getTemperatures().getMaximum()) && CollectionUtils.isNotNull(getTemperatures().getMaximum()
            .getImperial()) && CollectionUtils.isNotNull(getTemperatures().getMinimum()) && CollectionUtils.isNotNull(getTemperatures().getMinimum().getImperial());
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Normals)) {
            return false;
        }

        Normals that = (Normals) o;

        // ObjectUtils.equals treats matching nulls as equal, so two empty Normals compare equal.
        return ObjectUtils.equals(temperatures, that.temperatures) && ObjectUtils.equals(precipitation, that.precipitation) && ObjectUtils.equals(degreeDays,
            that.degreeDays);
    }

    public DegreeDays getDegreeDays() {
        return degreeDays;
    }

    public Statistics.Data getPrecipitation() {
        return precipitation;
    }

    public Statistics getTemperatures() {
        return temperatures;
    }

    @Override
    public int hashCode() {
        int i = 0;
        // Uses the same 31-based fold as the other models, with a null field counting as 0.
        // Example: with only degreeDays set, hashing to d, the first two terms are 0 and the
        // result is just d.
        int result = (temperatures != null ? temperatures.hashCode() : 0) * 31;
        result = (result + (precipitation != null ? precipitation.hashCode() : 0)) * 31;
        if (degreeDays != null) {
            i = degreeDays.hashCode();
        }
        return result + i;
    }

    public void setDegreeDays(DegreeDays degreeDays) {
        this.degreeDays = degreeDays;
    }

    public void setPrecipitation(Statistics.Data precipitation) {
        this.precipitation = precipitation;
    }

    public void setTemperatures(Statistics temperatures) {
        this.temperatures = temperatures;
    }
}
