/*
 * Pairs heating and cooling degree-day data, as stored in Actuals, with getters, setters and value
 * equality over both fields.
 */
package com.norbevia.android.logic.modules.weather.model.climo;

import com.norbevia.android.logic.modules.weather.model.common.remote.Statistics$Data;

import java.io.Serializable;

import org.a.a.b.c;

public class DegreeDays implements Serializable {

    private Statistics$Data heating;

    private Statistics$Data cooling;

    public Statistics$Data getHeating() {
        return heating;
    }

    public void setHeating(Statistics$Data heating) {
        this.heating = heating;
    }

    public Statistics$Data getCooling() {
        return cooling;
    }

    public void setCooling(Statistics$Data cooling) {
        this.cooling = cooling;
    }

    @Override
    public boolean equals(Object o) {
        boolean retVal = false;

        if (o instanceof DegreeDays) {
            DegreeDays degreeDays = (DegreeDays) o;

            // Both fields must match through c.a, and anything that is not a DegreeDays, null
            // included, gives false.
            retVal = c.a(heating, degreeDays.heating)
                    && c.a(cooling, degreeDays.cooling);
        }

        return retVal;
    }

    @Override
    public int hashCode() {
        // A null field adds 0. heating is hashed first and then scaled by 31 before cooling is
        // added, so the order of the fields matters.
        int result = heating != null ? heating.hashCode() : 0;
        result = 31 * result + (cooling != null ? cooling.hashCode() : 0);
        return result;
    }
}
