/*
 * Holds a latitude and longitude plus an optional Elevation given as metric and imperial
 * MetricData. Both classes define value equality: coordinates are compared with == and elevations
 * through ObjectUtils.equals, which treats two nulls as equal. hashCode combines the same fields,
 * so equal positions hash alike.
 */
package com.norbevia.android.logic.api.weather.model.common.remote;

import java.io.Serializable;

import org.apache.commons.lang3.ObjectUtils;

public class GeoPosition implements Serializable {

    private double    latitude;
    private double    longitude;
    private Elevation elevation;

    @Override
    public boolean equals(final Object obj) {
        boolean isEqual = false;
        if (obj instanceof GeoPosition) {
            GeoPosition geoPosition = (GeoPosition) obj;
            // Because == is used on doubles, 0.0 and -0.0 count as equal, while a NaN coordinate
            // makes equals false even against the same object.
            isEqual = (latitude == geoPosition.latitude) && (longitude == geoPosition.longitude)
                    && ObjectUtils.equals(elevation, geoPosition.elevation);
        }
        return isEqual;
    }

    public Elevation getElevation() {
        return elevation;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    @Override
    public int hashCode() {
        // Adding 0.0 maps -0.0 to 0.0, matching the == comparison in equals.
        int result = Double.valueOf(latitude + 0.0).hashCode();
        result = 31 * result + Double.valueOf(longitude + 0.0).hashCode();
        // ObjectUtils.hashCode gives 0 for a null elevation, matching equals, where two null
        // elevations are equal.
        return 31 * result + ObjectUtils.hashCode(elevation);
    }

    public void setElevation(final Elevation elevation) {
        this.elevation = elevation;
    }

    public void setLatitude(final double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(final double longitude) {
        this.longitude = longitude;
    }

    /**
     * Pairs a metric and an imperial reading of the same elevation; either may be null.
     */
    public static final class Elevation implements Serializable {

        private MetricData metric;
        private MetricData imperial;

        @Override
        public boolean equals(final Object obj) {
            boolean isEqual = false;
            if (obj instanceof Elevation) {
                Elevation elevation = (Elevation) obj;
                isEqual = (ObjectUtils.equals(metric, elevation.metric) && ObjectUtils.equals(
                        imperial, elevation.imperial));
            }
            return isEqual;
        }

        public MetricData getImperial() {
            return imperial;
        }

        public MetricData getMetric() {
            return metric;
        }

        @Override
        public int hashCode() {
            // Combines the two readings with a 31 multiplier, so swapping the metric and imperial
            // values usually changes the hash.
            return 31 * ObjectUtils.hashCode(metric) + ObjectUtils.hashCode(imperial);
        }

        public void setImperial(final MetricData imperial) {
            this.imperial = imperial;
        }

        public void setMetric(final MetricData metric) {
            this.metric = metric;
        }
    }
}
