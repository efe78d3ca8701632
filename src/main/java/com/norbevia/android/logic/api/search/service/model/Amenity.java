/*
 * Plain mutable holder for one amenity's availability, whether it is free, whether it applies to
 * breakfast only, and its tooltip text. Each flag is a boxed Boolean, so null means unset, and
 * callers must check for null before unboxing.
 */
package com.norbevia.android.logic.api.search.service.model;

public class Amenity {

    private Boolean available;
    private Boolean free;
    private String tooltipText;
    private Boolean breakfastOnly;

    public Boolean getAvailable() {
        return available;
    }

    public Boolean getBreakfastOnly() {
        return breakfastOnly;
    }

    public Boolean getFree() {
        return free;
    }

    public String getTooltipText() {
        return tooltipText;
    }

    public void setAvailable(Boolean available) {
        this.available = available;
    }

    public void setBreakfastOnly(Boolean breakfastOnly) {
        this.breakfastOnly = breakfastOnly;
    }

    public void setFree(Boolean free) {
        this.free = free;
    }

    public void setTooltipText(String tooltipText) {
        this.tooltipText = tooltipText;
    }
}
