/*
 * Holds one calendar cell. The copy of its date, the day-of-month label and the weekend flag are
 * fixed at construction. The today, selected, last-selected and enabled flags are set first by the
 * month factory and later rewritten by the model controller.
 */
package com.norbevia.android.modules.common.widget.calendar.model;

import com.norbevia.android.util.CalendarUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Calendar;

public class CalendarDay {

    @Retention(RetentionPolicy.SOURCE)
    public @interface DayCode {
    }

    private final Calendar day;

    private String label;

    private boolean isWeekend;

    private boolean isToday;

    private boolean isSelected;

    private boolean isLastSelected;

    private boolean isEnabled;

    public CalendarDay(Calendar day) {
        // The date is cloned so the caller can keep advancing its own Calendar without moving this
        // day, as the month factory's day loop does.
        this.day = (Calendar) day.clone();
        this.label = Integer.toString(day.get(Calendar.DAY_OF_MONTH));

        isWeekend = CalendarUtils.isWeekend(day);
    }

    /**
     * Returns the stored instance itself, so changing it changes this day.
     */
    public Calendar getDay() {
        return day;
    }

    public String getLabel() {
        return label;
    }

    public boolean isWeekend() {
        return isWeekend;
    }

    public boolean isToday() {
        return isToday;
    }

    public void setToday(boolean today) {
        isToday = today;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean isLastSelected() {
        return isLastSelected;
    }

    public void setLastSelected(boolean lastSelected) {
        isLastSelected = lastSelected;
    }

    public boolean isEnabled() {
        return isEnabled;
    }

    public void setEnabled(boolean enabled) {
        isEnabled = enabled;
    }
}
