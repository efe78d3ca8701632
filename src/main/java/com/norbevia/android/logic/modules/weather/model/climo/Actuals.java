/*
 * Holds five climate values: temperature statistics, heating and cooling degree days, and
 * precipitation, snowfall and snow depth data. Each field has a plain getter and setter. equals
 * and hashCode cover all five fields, and the class is Serializable.
 */
package com.norbevia.android.logic.modules.weather.model.climo;

import com.norbevia.android.logic.modules.weather.model.common.remote.Statistics;
import com.norbevia.android.logic.modules.weather.model.common.remote.Statistics$Data;

import java.io.Serializable;

import org.a.a.b.c;

public class Actuals implements Serializable {

    private Statistics temperatures;

    private DegreeDays degreeDays;

    private Statistics$Data precipitation;

    private Statistics$Data snowfall;

    private Statistics$Data snowDepth;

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

    public Statistics$Data getPrecipitation() {
        return precipitation;
    }

    public void setPrecipitation(Statistics$Data precipitation) {
        this.precipitation = precipitation;
    }

    public Statistics$Data getSnowfall() {
        return snowfall;
    }

    public void setSnowfall(Statistics$Data snowfall) {
        this.snowfall = snowfall;
    }

    public Statistics$Data getSnowDepth() {
        return snowDepth;
    }

    public void setSnowDepth(Statistics$Data snowDepth) {
        this.snowDepth = snowDepth;
    }

    @Override
    public boolean equals(Object o) {
        boolean retVal = false;

        if (o instanceof Actuals) {
            Actuals actuals = (Actuals) o;

            // All five fields must match pairwise through c.a. Any object that is not an Actuals,
            // null included, gives false.
            retVal = c.a(temperatures, actuals.temperatures)
                    && c.a(degreeDays, actuals.degreeDays)
                    && c.a(precipitation, actuals.precipitation)
                    && c.a(snowfall, actuals.snowfall)
                    && c.a(snowDepth, actuals.snowDepth);
        }

        return retVal;
    }

    @Override
    public int hashCode() {
        // A null field contributes 0, and each field is folded in with a multiplier of 31. Any
        // field added to equals must also be added here so that equal objects keep equal hashes.
        int result = temperatures != null ? temperatures.hashCode() : 0;
        result = 31 * result + (degreeDays != null ? degreeDays.hashCode() : 0);
        result = 31 * result + (precipitation != null ? precipitation.hashCode() : 0);
        result = 31 * result + (snowfall != null ? snowfall.hashCode() : 0);
        result = 31 * result + (snowDepth != null ? snowDepth.hashCode() : 0);
        return result;
    }
}
