/*
 * Groups the maximum, minimum and average values of a climatological statistic. Each value is a
 * Data entry holding metric and imperial MetricData plus a year. Normals and Records in the climo
 * package build on it. equals checks all three entries through c.a, and hashCode mixes them with
 * the 31-multiplier scheme.
 */
package com.norbevia.android.logic.modules.weather.model.common.remote;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

import org.a.a.b.c;

/**
 * Statistics for the climatological normals/records values
 */
public class Statistics implements Serializable {

    private Data maximum;
    private Data minimum;
    private Data average;

    public Data getMaximum() {
        return maximum;
    }

    public void setMaximum(final Data maximum) {
        this.maximum = maximum;
    }

    public Data getMinimum() {
        return minimum;
    }

    public void setMinimum(final Data minimum) {
        this.minimum = minimum;
    }

    public Data getAverage() {
        return average;
    }

    public void setAverage(final Data average) {
        this.average = average;
    }

    @Override
    public boolean equals(final Object other) {
        if (other instanceof Statistics) {
            Statistics o = (Statistics) other;
            // equals checks minimum first while hashCode starts with maximum; the order differs,
            // but both cover the same three fields, so equal objects still hash alike.
            return c.a(minimum, o.minimum) && c.a(maximum, o.maximum) && c.a(average, o.average);
        }
        return false;
    }

    @Override
    public int hashCode() {
        int result = maximum != null ? maximum.hashCode() : 0;
        result = 31 * result + (minimum != null ? minimum.hashCode() : 0);
        result = 31 * result + (average != null ? average.hashCode() : 0);
        return result;
    }

    /**
     * @see Statistics
     */
    public static final class Data implements Serializable {


        /**
         * metric has no annotation and binds under Jackson's default property name, while imperial
         * is mapped from the capitalized "Imperial" key.
         */
        private MetricData metric;

        @JsonProperty("Imperial")
        private MetricData imperial;

        /**
         * year is an int that stays 0 when not set; it takes part in equality and is added last to
         * the hash.
         */
        private int year;

        public final MetricData getMetric() {
            return metric;
        }

        public final void setMetric(final MetricData metric) {
            this.metric = metric;
        }

        public final MetricData getImperial() {
            return imperial;
        }

        public final void setImperial(final MetricData imperial) {
            this.imperial = imperial;
        }

        public final int getYear() {
            return year;
        }

        public final void setYear(final int year) {
            this.year = year;
        }


        @Override
        public final boolean equals(final Object other) {
            if (other instanceof Data) {
                Data o = (Data) other;
                return c.a(metric, o.metric) && c.a(imperial, o.imperial) && year == o.year;
            }
            return false;
        }

        @Override
        public final int hashCode() {
            int result = metric != null ? metric.hashCode() : 0;
            result = 31 * result + (imperial != null ? imperial.hashCode() : 0);
            // With both MetricData null and year 1998, the hash is 31*(31*0+0)+1998 = 1998.
            result = 31 * result + year;
            return result;
        }
    }
}
