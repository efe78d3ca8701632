/*
 * Tracks the check-in and check-out chosen in a CalendarModel and rewrites the enabled, selected
 * and last-selected flags of every day after each change. setActualState switches between check-in
 * mode (state 0) and check-out mode (any other value), and setDate stores a date for the current
 * mode. Both end in refreshDateRange, which picks the window of enabled dates, and then
 * updateDayStates, which walks all months and days. The selection starts from the model's original
 * dates.
 */
package com.norbevia.android.modules.common.widget.calendar.model.controller;

import com.norbevia.android.util.CalendarUtils;
import com.norbevia.android.modules.common.widget.calendar.model.CalendarDay;
import com.norbevia.android.modules.common.widget.calendar.model.CalendarModel;
import com.norbevia.android.modules.common.widget.calendar.model.CalendarMonth;

import java.util.Calendar;

public class CalendarModelController {

    private final CalendarModel model;

    private final Calendar minimumCheckIn;

    private final Calendar maximumCheckIn;

    private final Calendar maximumCheckOut;

    private Calendar checkIn;

    private Calendar checkOut;

    private int actualState;

    public CalendarModelController(CalendarModel model) {
        this.model = model;

        Calendar today = Calendar.getInstance();

        // The bounds are fixed at construction from the current clock: check-in may fall from
        // yesterday to 499 days ahead, and check-out at most one day later than that.
        minimumCheckIn = (Calendar) today.clone();
        minimumCheckIn.add(Calendar.DAY_OF_YEAR, -1);
        maximumCheckIn = (Calendar) today.clone();
        maximumCheckIn.add(Calendar.DAY_OF_YEAR, 499);
        maximumCheckOut = (Calendar) maximumCheckIn.clone();
        maximumCheckOut.add(Calendar.DAY_OF_YEAR, 1);

        checkIn = model.getOriginalCheckIn();
        checkOut = model.getOriginalCheckOut();
    }

    public void setActualState(int actualState) {
        this.actualState = actualState;
        // Entering check-out mode without a check-in falls back to the original check-in, because
        // refreshDateRange reads checkIn in that mode.
        if (!isCheckInMode() && checkIn == null) {
            checkIn = model.getOriginalCheckIn();
        }

        refreshDateRange();
    }

    public void setDate(Calendar newDate) {
        if (isCheckInMode()) {
            checkIn = newDate;
            // A new check-in drops any earlier check-out.
            checkOut = null;
        } else {
            checkOut = newDate;
        }
        refreshDateRange();
    }

    private void refreshDateRange() {
        Calendar minimumDate;
        Calendar maximumDate;
        if (isCheckInMode()) {
            minimumDate = minimumCheckIn;
            maximumDate = maximumCheckIn;
        } else {
            minimumDate = checkIn;
            // Check-out window: for a check-in on the 1st the limit is the 29th. It is cut back to
            // maximumCheckOut when that limit reaches or passes it.
            maximumDate = (Calendar) checkIn.clone();
            maximumDate.add(Calendar.DAY_OF_YEAR, 28);
            if (maximumDate.getTimeInMillis() >= maximumCheckOut.getTimeInMillis()) {
                maximumDate = maximumCheckOut;
            }
        }

        updateDayStates(minimumDate, maximumDate);
    }

    private void updateDayStates(Calendar minimumDate, Calendar maximumDate) {
        // True only in check-out mode with a check-out set. In that case days in
        // CalendarUtils.isInRange between check-in and check-out are selected and the check-out
        // day is marked last. Otherwise only the check-in day is selected and no day is marked
        // last.
        boolean shouldUseFirstMonth = !isCheckInMode() && checkOut != null;
        for (CalendarMonth month : model.getMonths()) {
            for (CalendarDay day : month.getDays()) {
                boolean enable = CalendarUtils.isInRange(day.getDay(), minimumDate, maximumDate);

                boolean select;
                if (shouldUseFirstMonth) {
                    select = CalendarUtils.isInRange(day.getDay(), checkIn, checkOut);
                } else {
                    select = CalendarUtils.isSameDay(day.getDay(), checkIn);
                }

                day.setEnabled(enable);
                day.setSelected(select);
                day.setLastSelected(shouldUseFirstMonth && CalendarUtils.isSameDay(day.getDay(), checkOut));
            }
        }
    }

    private boolean isCheckInMode() {
        return actualState == 0;
    }

    public CalendarModel getModel() {
        return model;
    }

    public Calendar getCheckIn() {
        return checkIn;
    }

    public Calendar getCheckOut() {
        return checkOut;
    }

}
