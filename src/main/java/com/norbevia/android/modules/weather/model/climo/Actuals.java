/*
 * Serializable data holder for temperature statistics, degree days and three further measurements,
 * with value equality over all five fields. equals and hashCode compare and fold the same five
 * fields in the same order. Two equal instances therefore also hash alike, as long as the field
 * types keep that contract themselves.
 */
package com.norbevia.android.modules.weather.model.climo;

import com.norbevia.android.modules.weather.model.common.remote.Statistics;

import java.io.Serializable;

import org.apache.commons.lang3.ObjectUtils;

/**
 * Model class that encapsulates the climo/actuals response of the client's weather service
 */
public class Actuals implements Serializable{

    private Statistics temperatures;
    private DegreeDays degreeDays;
    /**
     * Precipitation, snowfall and snow depth use the nested Statistics.Data type rather than the
     * full Statistics used for temperatures.
     */
    private Statistics.Data precipitation, snowfall, snowDepth;

    public Statistics getTemperatures() {
        return temperatures;
    }

    public void setTemperatures(Statistics temperatures) {
        this.temperatures = temperatures;
    }

    public DegreeDays getDegreeDays() {
        return degreeDays;
    }

    public void setDegreeDays(DegreeDays degreeDays) {
        this.degreeDays = degreeDays;
    }

    public Statistics.Data getPrecipitation() {
        return precipitation;
    }

    public void setPrecipitation(Statistics.Data precipitation) {
        this.precipitation = precipitation;
    }

    public Statistics.Data getSnowfall() {
        return snowfall;
    }

    public void setSnowfall(Statistics.Data snowfall) {
        this.snowfall = snowfall;
    }

    public Statistics.Data getSnowDepth() {
        return snowDepth;
    }

    public void setSnowDepth(Statistics.Data snowDepth) {
        this.snowDepth = snowDepth;
    }

    @Override
    public boolean equals(Object o) {
        boolean equal = false;
        // instanceof is false for null, so equals(null) returns false; a field that is null on
        // both sides counts as equal through ObjectUtils.equals.
        if (o instanceof Actuals) {
            Actuals compare = (Actuals)o;
            equal =
                    ObjectUtils.equals(this.temperatures, compare.temperatures) &&
                            ObjectUtils.equals(this.degreeDays, compare.degreeDays) &&
                            ObjectUtils.equals(this.precipitation, compare.precipitation) &&
                            ObjectUtils.equals(this.snowfall, compare.snowfall) &&
                            ObjectUtils.equals(this.snowDepth, compare.snowDepth);
        }
        return equal;
    }

    @Override
    public int hashCode() {
        // Each null field contributes 0 and each step multiplies by 31. With only snowDepth set to
        // a value hashing to h the result is h, while temperatures alone with hash t gives t *
        // 923521 (31 to the fourth power).
        int hash = (this.temperatures != null) ? this.temperatures.hashCode() : 0;
        hash = 31 * hash + ((this.degreeDays != null) ? this.degreeDays.hashCode() : 0);
        hash = 31 * hash + ((this.precipitation != null) ? this.precipitation.hashCode() : 0);
        hash = 31 * hash + ((this.snowfall != null) ? this.snowfall.hashCode() : 0);
        hash = 31 * hash + ((this.snowDepth != null) ? this.snowDepth.hashCode() : 0);
        return hash;
    }

}
