/*
 * Serializable minimum, maximum and average statistics, each a Data entry holding metric and
 * imperial MetricData plus a year. Equality and hashing are null-safe at both levels: null members
 * compare equal to each other and hash as 0. Jackson maps the imperial field from the JSON key
 * "Imperial"; the other fields keep default property naming.
 */
package com.norbevia.android.modules.weather.model.common.remote;

import com.norbevia.android.logic.api.weather.model.common.remote.MetricData;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

import org.apache.commons.lang3.ObjectUtils;

public class Statistics implements Serializable {

    private Data minimum;
    private Data maximum;
    private Data average;

    public Data getMaximum() {
        return maximum;
    }

    public void setMaximum(Data maximum) {
        this.maximum = maximum;
    }

    public Data getMinimum() {
        return minimum;
    }

    public void setMinimum(Data minimum) {
        this.minimum = minimum;
    }

    public Data getAverage() {
        return average;
    }

    public void setAverage(Data average) {
        this.average = average;
    }

    @Override
    public boolean equals(Object obj) {
        boolean result = false;
        if (obj instanceof Statistics) {
            Statistics m = (Statistics) obj;
            result = ObjectUtils.equals(minimum, m.minimum) && ObjectUtils.equals(maximum, m.maximum) && ObjectUtils.equals(average, m.average);
        }
        return result;
    }

    @Override
    public int hashCode() {
        // Uses the standard 31-multiplier fold over the three members. Any null member adds 0,
        // which matches ObjectUtils.equals treating nulls as equal.
        int result = minimum != null ? minimum.hashCode() : 0;
        result = 31 * result + (maximum != null ? maximum.hashCode() : 0);
        result = 31 * result + (average != null ? average.hashCode() : 0);
        return result;
    }

    /**
     * One statistic value, with metric and imperial readings and the year it belongs to.
     */
    public static final class Data implements Serializable {

        private MetricData metric;

        /**
         * Binds this field to the capitalised JSON key "Imperial", overriding the default name
         * "imperial".
         */
        @JsonProperty("Imperial")
        private MetricData imperial;

        private int year;

        public MetricData getMetric() {
            return metric;
        }

        public void setMetric(MetricData metric) {
            this.metric = metric;
        }

        public MetricData getImperial() {
            return imperial;
        }

        public void setImperial(MetricData imperial) {
            this.imperial = imperial;
        }

        public int getYear() {
            return year;
        }

        public void setYear(int year) {
            this.year = year;
        }

        @Override
        public boolean equals(Object o) {
            boolean result = false;
            if (o instanceof Data) {
                Data m = (Data) o;
                // The year takes part in equality, so the same readings in different years are not
                // equal.
                result = ObjectUtils.equals(metric, m.metric) && ObjectUtils.equals(imperial, m.imperial) && year == m.year;
            }
            return result;
        }

        @Override
        public int hashCode() {
            int result = metric != null ? metric.hashCode() : 0;
            result = 31 * result + (imperial != null ? imperial.hashCode() : 0);
            // Adds year directly as an int, so the year itself, for example 2, contributes its own
            // value to the fold.
            result = 31 * result + year;
            return result;
        }
    }
}
