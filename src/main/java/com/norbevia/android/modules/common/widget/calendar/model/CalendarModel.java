/*
 * Holds the data behind the calendar view: the check-in and check-out dates it was opened with,
 * the ordered list of displayed months, and the indexes in that list of the months holding those
 * two dates. CalendarModelFactory fills it, and CalendarModelController reads the original dates
 * as its starting selection and updates the day flags inside the months.
 */
package com.norbevia.android.modules.common.widget.calendar.model;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * POJO representing the data part of the calendar view<br/>
 * Initialized by {@link CalendarModelFactory}, updated by {@link CalendarModelController}
 */
public class CalendarModel {
    private Calendar originalCheckIn;

    private Calendar originalCheckOut;

    /**
     * The list is final and exposed directly, so callers add months through getMonths().
     */
    private final List<CalendarMonth> months = new ArrayList<>();

    /**
     * Stays 0 when no built month contains the check-in.
     */
    private int checkInPosition;

    private int checkOutPosition;

    public CalendarModel() {
    }

    public Calendar getOriginalCheckIn() {
        return originalCheckIn;
    }

    public void setOriginalCheckIn(Calendar originalCheckIn) {
        this.originalCheckIn = originalCheckIn;
    }

    public Calendar getOriginalCheckOut() {
        return originalCheckOut;
    }

    public void setOriginalCheckOut(Calendar originalCheckOut) {
        this.originalCheckOut = originalCheckOut;
    }

    public List<CalendarMonth> getMonths() {
        return months;
    }

    public int getCheckInPosition() {
        return checkInPosition;
    }

    public void setCheckInPosition(int checkInPosition) {
        this.checkInPosition = checkInPosition;
    }

    public int getCheckOutPosition() {
        return checkOutPosition;
    }

    public void setCheckOutPosition(int checkOutPosition) {
        this.checkOutPosition = checkOutPosition;
    }
}
