/*
 * Serializable time-zone description: code, name, GMT offset, daylight-saving flag and next offset
 * change date. Every field, including the daylight-saving flag, takes part in equals and hashCode,
 * and the Strings and Date are compared null-safely through ObjectUtils. The offset is a double
 * compared with ==, and hashCode normalises negative zero so equal objects hash alike.
 */
package com.norbevia.android.modules.weather.model.common.remote;

import java.io.Serializable;
import java.util.Date;

import org.apache.commons.lang3.ObjectUtils;

public class TimeZone implements Serializable {

    private String code;
    private String name;
    private double gmtOffset;
    private boolean isDaylightSaving;
    private Date nextOffsetChange;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getGmtOffset() {
        return gmtOffset;
    }

    public void setGmtOffset(double gmtOffset) {
        this.gmtOffset = gmtOffset;
    }

    public void setIsDaylightSaving(boolean isDaylightSaving) {
        this.isDaylightSaving = isDaylightSaving;
    }

    public Date getNextOffsetChange() {
        return nextOffsetChange;
    }

    public void setNextOffsetChange(Date nextOffsetChange) {
        this.nextOffsetChange = nextOffsetChange;
    }

    @Override
    public boolean equals(Object o) {
        boolean result = false;
        if (o instanceof TimeZone) {
            TimeZone m = (TimeZone) o;
            // gmtOffset uses ==, so an offset of -0.0 equals one of 0.0. hashCode must therefore
            // treat the two the same.
            result = ObjectUtils.equals(code, m.code) && ObjectUtils.equals(name, m.name) && gmtOffset == m.gmtOffset &&
                    isDaylightSaving == m.isDaylightSaving && ObjectUtils.equals(nextOffsetChange, m.nextOffsetChange);
        }
        return result;
    }

    @Override
    public int hashCode() {
        int result = ObjectUtils.hashCode(code);
        result = 31 * result + ObjectUtils.hashCode(name);
        // -0.0 == 0.0 is true, so the ternary replaces -0.0 with 0.0. Without it, the two would
        // have different bit patterns and equal objects would hash differently.
        long bits = Double.doubleToLongBits(gmtOffset == 0.0 ? 0.0 : gmtOffset);
        // XORs the upper 32 bits into the lower 32, the same folding Double.hashCode uses, so the
        // whole 64-bit pattern affects the int.
        result = 31 * result + (int) (bits ^ (bits >>> 32));
        result = 31 * result + (isDaylightSaving ? 1 : 0);
        result = 31 * result + ObjectUtils.hashCode(nextOffsetChange);
        return result;
    }
}
