/*
 * Holds heating and cooling degree-day statistics, either of which may be null, with equality and
 * hashing based on both fields.
 */
package com.norbevia.android.logic.api.weather.model.climo;

import com.norbevia.android.logic.api.weather.model.common.remote.Statistics;

import java.io.Serializable;

import org.apache.commons.lang3.ObjectUtils;

public class DegreeDays implements Serializable {
    private Statistics.Data cooling;
    private Statistics.Data heating;

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof DegreeDays)) {
            return false;
        }

        DegreeDays that = (DegreeDays) o;
        return ObjectUtils.equals(heating, that.heating) && ObjectUtils.equals(cooling, that.cooling);
    }

    public Statistics.Data getCooling() {
        return cooling;
    }

    public Statistics.Data getHeating() {
        return heating;
    }

    @Override
    public int hashCode() {
        // hashCodeMulti starts at 1 and, for heating then cooling, multiplies by 31 and adds each
        // hash, with a null counting as 0. Example: both null gives (1*31+0)*31+0 = 961.
        return ObjectUtils.hashCodeMulti(heating, cooling);
    }

    public void setCooling(Statistics.Data cooling) {
        this.cooling = cooling;
    }

    public void setHeating(Statistics.Data heating) {
        this.heating = heating;
    }
}
