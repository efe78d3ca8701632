/*
 * Holds climatological normals: temperature statistics, a single precipitation entry and degree
 * days, all filled through setters. equals and hashCode use all three fields, and a null field
 * hashes as 0, so two instances built from the same data match as map keys.
 */
package com.norbevia.android.logic.modules.weather.model.climo;

import com.norbevia.android.logic.modules.weather.model.common.remote.Statistics;

import java.io.Serializable;

import org.a.a.b.c;

/**
 * Data representing climatological normals
 */
public class Normals implements Serializable {


    private Statistics temperatures;

    /**
     * Unlike temperatures, precipitation is one Statistics.Data entry rather than a
     * maximum/minimum/average triple.
     */
    private Statistics.Data precipitation;

    private DegreeDays degreeDays;


    public Statistics getTemperatures() {
        return temperatures;
    }

    public void setTemperatures(final Statistics temperatures) {
        this.temperatures = temperatures;
    }

    public Statistics.Data getPrecipitation() {
        return precipitation;
    }

    public void setPrecipitation(final Statistics.Data precipitation) {
        this.precipitation = precipitation;
    }

    public DegreeDays getDegreeDays() {
        return degreeDays;
    }

    public void setDegreeDays(final DegreeDays degreeDays) {
        this.degreeDays = degreeDays;
    }


    @Override
    public boolean equals(final Object other) {
        if (other instanceof Normals) {
            Normals o = (Normals) other;
            return c.a(temperatures, o.temperatures) && c.a(precipitation, o.precipitation) && c.a(degreeDays, o.degreeDays);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Each null field adds 0, so with all three null the hash is 0; with only degreeDays set
        // and hashing to 5 it is 31*(31*0+0)+5 = 5.
        int result = temperatures != null ? temperatures.hashCode() : 0;
        result = 31 * result + (precipitation != null ? precipitation.hashCode() : 0);
        result = 31 * result + (degreeDays != null ? degreeDays.hashCode() : 0);
        return result;
    }
}
