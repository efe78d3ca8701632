package com.norbevia.android.logic.api.weather.model.common.remote;

import java.io.Serializable;

/**
 * A measured value with its unit; unitType holds a UnitType code.
 */
public class MetricData implements Serializable {
    private int value;
    private int unitType;

    public MetricData() {
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public int getUnitType() {
        return unitType;
    }

    public void setUnitType(int unitType) {
        this.unitType = unitType;
    }
}
