/*
 * Holds climatological records as three Statistics sets for temperature, precipitation and
 * snowfall, each filled through a setter. equals compares the three fields pairwise through c.a,
 * and hashCode combines them in the same field order with the 31-multiplier scheme, with nulls
 * counting as 0.
 */
package com.norbevia.android.logic.modules.weather.model.climo;

import com.norbevia.android.logic.modules.weather.model.common.remote.Statistics;

import org.a.a.b.c;

public class Records {

    private Statistics temperatures;

    private Statistics precipitation;

    private Statistics snowfall;

    public Statistics getTemperatures() {
        return temperatures;
    }

    public void setTemperatures(final Statistics temperatures) {
        this.temperatures = temperatures;
    }

    public Statistics getPrecipitation() {
        return precipitation;
    }

    public void setPrecipitation(final Statistics precipitation) {
        this.precipitation = precipitation;
    }

    public Statistics getSnowfall() {
        return snowfall;
    }

    public void setSnowfall(final Statistics snowfall) {
        this.snowfall = snowfall;
    }

    @Override
    public boolean equals(final Object other) {
        if (other instanceof Records) {
            Records o = (Records) other;
            return c.a(temperatures, o.temperatures) && c.a(precipitation, o.precipitation) && c.a(snowfall, o.snowfall);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Field order fixes the hash: swapping the precipitation and snowfall values changes the
        // result even though both are Statistics.
        int result = temperatures != null ? temperatures.hashCode() : 0;
        result = 31 * result + (precipitation != null ? precipitation.hashCode() : 0);
        result = 31 * result + (snowfall != null ? snowfall.hashCode() : 0);
        return result;
    }
}
