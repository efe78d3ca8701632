/*
 * Maps each of the seven java.util.Calendar weekday constants to the string resource holding its
 * abbreviated name.
 */
package com.norbevia.android.modules.common.widget.calendar.model;

import android.support.annotation.StringRes;

import com.norbevia.android.R;

import java.util.Calendar;

public enum DayNames {
    SUNDAY(Calendar.SUNDAY, R.string.calendar_dialog_abbreviation_sunday),
    MONDAY(Calendar.MONDAY, R.string.calendar_dialog_abbreviation_monday),
    TUESDAY(Calendar.TUESDAY, R.string.calendar_dialog_abbreviation_tuesday),
    WEDNESDAY(Calendar.WEDNESDAY, R.string.calendar_dialog_abbreviation_wednesday),
    THURSDAY(Calendar.THURSDAY, R.string.calendar_dialog_abbreviation_thursday),
    FRIDAY(Calendar.FRIDAY, R.string.calendar_dialog_abbreviation_friday),
    SATURDAY(Calendar.SATURDAY, R.string.calendar_dialog_abbreviation_saturday);

    private int day;
    private int resourceId;

    DayNames(int day, int resourceId) {
        this.day = day;
        this.resourceId = resourceId;
    }

    public int getDay() {
        return day;
    }

    @StringRes
    public int getResource() {
        return resourceId;
    }

    /**
     * Scans the constants for a matching weekday and returns its resource. Any value outside
     * Calendar.SUNDAY..Calendar.SATURDAY, such as 0 or 8, falls back to the Sunday abbreviation
     * instead of failing.
     */
    @StringRes
    public static int resourceIdForDay(int day) {
        DayNames result = SUNDAY;
        for (DayNames dayName : DayNames.values()) {
            if (day == dayName.getDay()) {
                result = dayName;
                break;
            }
        }
        return result.getResource();
    }
}
