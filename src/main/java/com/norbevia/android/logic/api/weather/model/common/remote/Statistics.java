/*
 * Holds minimum, maximum and average readings, each a Data entry with metric and imperial
 * MetricData and an int year. Equality and hashing in both classes walk the same fields in the
 * same order, treating null parts as equal to each other and hashing them as 0. That keeps
 * instances usable as keys in hash-based collections.
 */
package com.norbevia.android.logic.api.weather.model.common.remote;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

import org.apache.commons.lang3.ObjectUtils;

public class Statistics implements Serializable {

    /**
     * Any of the three entries may be null; equals and hashCode both accept that.
     */
    private Data minimum;
    private Data maximum;
    private Data average;

    @Override
    public boolean equals(final Object obj) {
        boolean isEqual = false;
        if (obj instanceof Statistics) {
            Statistics statistics = (Statistics) obj;
            isEqual = (ObjectUtils.equals(minimum, statistics.minimum) && ObjectUtils
                    .equals(maximum, statistics.maximum) && ObjectUtils.equals(average, statistics.average));
        }
        return isEqual;
    }

    public Data getAverage() {
        return average;
    }

    public Data getMaximum() {
        return maximum;
    }

    public Data getMinimum() {
        return minimum;
    }

    @Override
    public int hashCode() {
        int result = minimum != null ? minimum.hashCode() : 0;
        result = 31 * result + (maximum != null ? maximum.hashCode() : 0);
        result = 31 * result + (average != null ? average.hashCode() : 0);
        return result;
    }

    public void setAverage(final Data average) {
        this.average = average;
    }

    public void setMaximum(final Data maximum) {
        this.maximum = maximum;
    }

    public void setMinimum(final Data minimum) {
        this.minimum = minimum;
    }

    public static final class Data implements Serializable {

        private MetricData metric;
        /**
         * Only this field has an explicit JSON name, the capitalized key "Imperial"; the other
         * fields rely on the mapper's default naming.
         */
        @JsonProperty("Imperial")
        private MetricData imperial;
        /**
         * A plain int, so a missing year reads as 0, and two such entries compare equal on it.
         */
        private int        year;

        @Override
        public boolean equals(final Object obj) {
            boolean isEqual = false;
            if (obj instanceof Data) {
                Data data = (Data) obj;
                isEqual = (ObjectUtils.equals(metric, data.metric) && ObjectUtils
                        .equals(imperial, data.imperial) && (year == data.year));
            }
            return isEqual;
        }

        public MetricData getImperial() {
            return imperial;
        }

        public MetricData getMetric() {
            return metric;
        }

        public int getYear() {
            return year;
        }

        @Override
        public int hashCode() {
            // Starts from the metric hash and folds in imperial and year with a 31 multiplier;
            // with both readings null and year 5 the result is 31*(31*0 + 0) + 5 = 5.
            int result = metric != null ? metric.hashCode() : 0;
            result = 31 * result + (imperial != null ? imperial.hashCode() : 0);
            result = 31 * result + year;
            return result;
        }

        public void setImperial(final MetricData imperial) {
            this.imperial = imperial;
        }

        public void setMetric(final MetricData metric) {
            this.metric = metric;
        }

        public void setYear(final int year) {
            this.year = year;
        }
    }
}
