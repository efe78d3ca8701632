/*
 * Serializable holder for normal temperatures, precipitation and degree days, with value equality
 * over those three fields and a check that the temperature range is complete. Two helper classes
 * share the name ObjectUtils here. The imported project utility supplies isNotEmpty, while equals
 * names the commons-lang3 version in full, whose comparison treats two nulls as equal.
 */
package com.norbevia.android.modules.weather.model.climo;

import com.norbevia.android.modules.weather.model.common.remote.Statistics;
import com.norbevia.android.common.util.ObjectUtils;

import java.io.Serializable;


/**
 * Model class that encapsulates the normals data of a summary/normals response of the client's weather service
 */
public class Normals implements Serializable {

    private Statistics temperatures;
    private Statistics.Data precipitation;
    private DegreeDays degreeDays;

    public Statistics getTemperatures() {
        return temperatures;
    }

    public void setTemperatures(Statistics temperatures) {
        this.temperatures = temperatures;
    }

    public Statistics.Data getPrecipitation() {
        return precipitation;
    }

    public void setPrecipitation(Statistics.Data precipitation) {
        this.precipitation = precipitation;
    }

    public DegreeDays getDegreeDays() {
        return degreeDays;
    }

    public void setDegreeDays(DegreeDays degreeDays) {
        this.degreeDays = degreeDays;
    }

    @Override
    public boolean equals(Object o) {
        boolean equal = false;
        if (o instanceof Normals) {
            Normals compare = (Normals)o;
            equal =
                    org.apache.commons.lang3.ObjectUtils.equals(this.temperatures, compare.temperatures) &&
                    org.apache.commons.lang3.ObjectUtils.equals(this.precipitation, compare.precipitation) &&
                    org.apache.commons.lang3.ObjectUtils.equals(this.degreeDays, compare.degreeDays);
        }
        return equal;
    }

    @Override
    public int hashCode() {
        // A null field contributes 0; with only degreeDays set to a value hashing to d the result
        // is d, and temperatures alone with hash t gives t * 961.
        int hash = (this.temperatures != null) ? this.temperatures.hashCode() : 0;
        hash = 31 * hash + ((this.precipitation != null) ? this.precipitation.hashCode() : 0);
        hash = 31 * hash + ((this.degreeDays != null) ? this.degreeDays.hashCode() : 0);
        return hash;
    }

    // true when both the imperial maximum and minimum temperatures are present
    public boolean hasTemperatureRange() {
        // The && chain short-circuits, so each nested getter is called only after the level above
        // it has passed its check; ClimoDataRemoteResponse relies on this before reading the
        // imperial values.
        return this != null && ObjectUtils.isNotEmpty(getTemperatures()) &&
                ObjectUtils.isNotEmpty(getTemperatures().getMaximum()) && ObjectUtils.isNotEmpty(getTemperatures().getMaximum().getImperial()) &&
                ObjectUtils.isNotEmpty(getTemperatures().getMinimum()) && ObjectUtils.isNotEmpty(getTemperatures().getMinimum().getImperial());
    }

}
