/*
 * Serializable pair of heating and cooling values, with value equality over both.
 */
package com.norbevia.android.modules.weather.model.climo;

import com.norbevia.android.modules.weather.model.common.remote.Statistics;

import java.io.Serializable;

import org.apache.commons.lang3.ObjectUtils;

/**
 * Model class that encapsulates the degree-days data of a climo/actuals response of the client's weather service
 */
public class DegreeDays implements Serializable {

    private Statistics.Data heating;
    private Statistics.Data cooling;

    public Statistics.Data getHeating() {
        return heating;
    }

    public void setHeating(Statistics.Data heating) {
        this.heating = heating;
    }

    public Statistics.Data getCooling() {
        return cooling;
    }

    public void setCooling(Statistics.Data cooling) {
        this.cooling = cooling;
    }

    @Override
    public boolean equals(Object o) {
        boolean equal = false;
        // Null and other types give false; a field that is null on both sides counts as equal.
        if (o instanceof DegreeDays) {
            DegreeDays compare = (DegreeDays)o;
            equal =
                    ObjectUtils.equals(this.heating, compare.heating) &&
                    ObjectUtils.equals(this.cooling, compare.cooling);
        }
        return equal;
    }

    @Override
    public int hashCode() {
        // hashCodeMulti starts at 1 and, for each argument, multiplies by 31 and adds that
        // argument's hash, 0 for null, so with both fields null the result is 961.
        return ObjectUtils.hashCodeMulti(heating, cooling);
    }

}
