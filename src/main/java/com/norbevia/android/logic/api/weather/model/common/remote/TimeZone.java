/*
 * Describes a time zone by code, name, offset from GMT as a double, a daylight-saving flag and the
 * date of the next offset change. Value equality compares all five fields, and hashCode folds the
 * same five so equal zones hash alike.
 */
package com.norbevia.android.logic.api.weather.model.common.remote;

import java.io.Serializable;
import java.util.Date;

import org.apache.commons.lang3.ObjectUtils;

public class TimeZone implements Serializable {

    private String code;
    private String name;
    private double gmtOffset;
    private boolean isDaylightSaving;
    /**
     * May be null; compared and hashed null-safely through ObjectUtils.
     */
    private Date    nextOffsetChange;

    @Override
    public boolean equals(final Object obj) {
        boolean isEqual = false;
        if (obj instanceof TimeZone) {
            TimeZone timeZone = (TimeZone) obj;
            isEqual = (ObjectUtils.equals(code, timeZone.code) && ObjectUtils.equals(name, timeZone.name)
                    && (gmtOffset == timeZone.gmtOffset) && (isDaylightSaving == timeZone.isDaylightSaving) && ObjectUtils
                        .equals(nextOffsetChange, timeZone.nextOffsetChange));
        }
        return isEqual;
    }

    public String getCode() {
        return code;
    }

    public double getGmtOffset() {
        return gmtOffset;
    }

    public String getName() {
        return name;
    }

    public Date getNextOffsetChange() {
        return nextOffsetChange;
    }

    @Override
    public int hashCode() {
        int result = ObjectUtils.hashCode(code);
        result = 31 * result + ObjectUtils.hashCode(name);
        // -0.0 == 0.0 is true in equals, so the ternary maps -0.0 to 0.0 before taking the bits;
        // without it two equal zones could hash differently.
        long bits = Double.doubleToLongBits(gmtOffset == 0.0 ? 0.0 : gmtOffset);
        // XOR of the high and low 32 bits folds the 64-bit pattern into an int, the same way
        // Double.hashCode does.
        result = 31 * result + (int) (bits ^ (bits >>> 32));
        result = 31 * result + (isDaylightSaving ? 1 : 0);
        result = 31 * result + ObjectUtils.hashCode(nextOffsetChange);
        return result;
    }

    public boolean isDaylightSaving() {
        return isDaylightSaving;
    }

    public void setCode(final String code) {
        this.code = code;
    }

    public void setGmtOffset(final double gmtOffset) {
        this.gmtOffset = gmtOffset;
    }

    public void setIsDaylightSaving(final boolean isDaylightSaving) {
        this.isDaylightSaving = isDaylightSaving;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public void setNextOffsetChange(final Date nextOffsetChange) {
        this.nextOffsetChange = nextOffsetChange;
    }
}
