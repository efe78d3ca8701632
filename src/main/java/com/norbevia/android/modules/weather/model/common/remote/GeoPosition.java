/*
 * Serializable coordinates with an optional elevation. equals and hashCode cover latitude,
 * longitude and elevation, so instances can serve as set or map keys. Doubles are compared with
 * ==, which counts -0.0 and 0.0 as equal. Elevation pairs a metric and an imperial MetricData and
 * compares both null-safely through ObjectUtils.
 */
package com.norbevia.android.modules.weather.model.common.remote;

import com.norbevia.android.logic.api.weather.model.common.remote.MetricData;
import java.io.Serializable;

import org.apache.commons.lang3.ObjectUtils;

public class GeoPosition implements Serializable {

    private double latitude;
    private double longitude;
    private Elevation elevation;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public Elevation getElevation() {
        return elevation;
    }

    public void setElevation(Elevation elevation) {
        this.elevation = elevation;
    }

    @Override
    public boolean equals(Object o) {
        boolean result = false;
        if (o instanceof GeoPosition) {
            GeoPosition m = (GeoPosition) o;
            // ObjectUtils.equals treats two null elevations as equal, so positions without
            // elevation compare by coordinates alone.
            result = latitude == m.latitude && longitude == m.longitude && ObjectUtils.equals(elevation, m.elevation);
        }
        return result;
    }

    @Override
    public int hashCode() {
        // Adding 0.0 maps -0.0 to 0.0, matching the == comparison in equals.
        int result = Double.valueOf(latitude + 0.0).hashCode();
        result = 31 * result + Double.valueOf(longitude + 0.0).hashCode();
        // A null elevation hashes to 0 through ObjectUtils.hashCode, which keeps hashCode
        // consistent with the null-safe equals.
        return 31 * result + ObjectUtils.hashCode(elevation);
    }

    /**
     * Nested value type holding the same elevation in metric and imperial form; either field may
     * be null.
     */
    public static final class Elevation implements Serializable {

        private MetricData metric;
        private MetricData imperial;

        public MetricData getMetric() {
            return metric;
        }

        public void setMetric(final MetricData metric) {
            this.metric = metric;
        }

        public MetricData getImperial() {
            return imperial;
        }

        public void setImperial(final MetricData imperial) {
            this.imperial = imperial;
        }

        @Override
        public boolean equals(Object o) {
            boolean result = false;
            if (o instanceof Elevation) {
                Elevation m = (Elevation) o;
                result = ObjectUtils.equals(metric, m.metric) && ObjectUtils.equals(imperial, m.imperial);
            }
            return result;
        }

        @Override
        public int hashCode() {
            // Folds the two hashes with multiplier 31. With both fields null the result is 31 * 0
            // + 0 = 0.
            return 31 * ObjectUtils.hashCode(metric) + ObjectUtils.hashCode(imperial);
        }
    }
}
