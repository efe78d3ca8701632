/*
 * Describes one displayed month for a grid: its day objects in date order, a label, the year, the
 * Calendar.MONTH number and the layout numbers that the month factory computes.
 */
package com.norbevia.android.modules.common.widget.calendar.model;

import java.util.List;

/**
 * POJO containing the days within a month and other information required for labels.<br/>
 * Initialized by {@link CalendarMonthFactory}
 */
public class CalendarMonth {
    private String label;

    private List<CalendarDay> days;

    /**
     * Number of empty cells before day 1 in the first row, counted from the configured first day
     * of the week.
     */
    private int firstDayOffset;

    /**
     * Number of grid rows; for example, an offset of 2 plus 31 days gives ceil(33 / 7) = 5.
     */
    private int weeks;

    private int monthNr;

    private int yearNr;

    public List<CalendarDay> getDays() {
        return days;
    }

    public void setDays(List<CalendarDay> days) {
        this.days = days;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getYearNr() {
        return yearNr;
    }

    public void setYearNr(int yearNr) {
        this.yearNr = yearNr;
    }

    public int getMonthNr() {
        return monthNr;
    }

    public void setMonthNr(int monthNr) {
        this.monthNr = monthNr;
    }

    public int getWeeks() {
        return weeks;
    }

    public void setWeeks(int weeks) {
        this.weeks = weeks;
    }

    public int getFirstDayOffset() {
        return firstDayOffset;
    }

    public void setFirstDayOffset(int firstDayOffset) {
        this.firstDayOffset = firstDayOffset;
    }

}
