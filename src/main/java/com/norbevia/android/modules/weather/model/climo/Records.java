/*
 * Holder for record temperature, precipitation and snowfall statistics, each a full Statistics
 * object, with value equality over all three.
 */
package com.norbevia.android.modules.weather.model.climo;

import com.norbevia.android.modules.weather.model.common.remote.Statistics;

import org.apache.commons.lang3.ObjectUtils;

/**
 * Model class that encapsulates the records data of a climo/records response of the client's weather service
 */
public class Records {

    private Statistics temperatures;
    private Statistics precipitation;
    private Statistics snowfall;

    public Statistics getTemperatures() {
        return temperatures;
    }

    public void setTemperatures(Statistics temperatures) {
        this.temperatures = temperatures;
    }

    public Statistics getPrecipitation() {
        return precipitation;
    }

    public void setPrecipitation(Statistics precipitation) {
        this.precipitation = precipitation;
    }

    public Statistics getSnowfall() {
        return snowfall;
    }

    public void setSnowfall(Statistics snowfall) {
        this.snowfall = snowfall;
    }

    @Override
    public boolean equals(Object o) {
        // Returns false for null or a non-Records argument; fields that are null on both sides
        // count as equal.
        boolean equal = false;
        if (o instanceof Records) {
            Records compare = (Records)o;
            equal =
                    ObjectUtils.equals(this.temperatures, compare.temperatures) &&
                    ObjectUtils.equals(this.precipitation, compare.precipitation) &&
                    ObjectUtils.equals(this.snowfall, compare.snowfall);
        }
        return equal;
    }

    @Override
    public int hashCode() {
        // Folds the three hashes with 31, counting null as 0, in the same order that equals
        // compares them. With only snowfall set to a value hashing to s the hash is s, and
        // precipitation alone with hash p gives 31 * p.
        int hash = (this.temperatures != null) ? this.temperatures.hashCode() : 0;
        hash = 31 * hash + ((this.precipitation != null) ? this.precipitation.hashCode() : 0);
        hash = 31 * hash + ((this.snowfall != null) ? this.snowfall.hashCode() : 0);
        return hash;
    }

}
