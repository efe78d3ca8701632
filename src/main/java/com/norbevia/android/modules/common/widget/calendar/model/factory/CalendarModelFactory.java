/*
 * Builds a CalendarModel from the current time, the first weekday, the check-in, the check-out and
 * a month-name pattern. create stores its arguments in fields and records the original dates on a
 * new model. buildMonths then walks one Calendar month by month, asks a fresh CalendarMonthFactory
 * for each month, and notes which month indexes contain the check-in and check-out.
 */
package com.norbevia.android.modules.common.widget.calendar.model.factory;

import com.norbevia.android.util.CalendarUtils;
import com.norbevia.android.modules.common.widget.calendar.model.CalendarModel;

import java.util.Calendar;

/**
 * Factory for {@link CalendarModel}
 */
public class CalendarModelFactory {

    private CalendarModel model;
    private Calendar currentTime;
    private int firstDayOfWeek;
    private boolean firstMonthIsCurrent;
    private int months;
    private Calendar checkIn;
    private Calendar checkOut;
    private String monthNameFormat;

    public CalendarModel create(Calendar currentTime,
                                int firstDayOfWeek,
                                Calendar checkIn,
                                Calendar checkOut,
                                String monthNameFormat) {
        this.currentTime = currentTime;
        this.firstDayOfWeek = firstDayOfWeek;
        this.checkIn = checkIn;
        this.checkOut = checkOut;
        model = new CalendarModel();
        model.setOriginalCheckIn(checkIn);
        model.setOriginalCheckOut(checkOut);
        this.monthNameFormat = monthNameFormat;
        buildMonths();
        return model;
    }

    private void buildMonths() {
        // The month factory keeps this same Calendar without copying it, so createMonth must run
        // before the iterator is advanced at the end of the loop.
        Calendar monthIterator = firstMonthStart();
        months = monthCount();

        for (int i = 0; i < months; i++) {
            CalendarMonthFactory monthFactory = new CalendarMonthFactory(monthIterator, currentTime, firstDayOfWeek, monthNameFormat);

            model.getMonths().add(monthFactory.createMonth(checkIn, checkOut));

            // Find out if the current month contains the check-in or check-out date
            if (CalendarUtils.isSameMonth(monthIterator, checkIn)) {
                model.setCheckInPosition(i);
            }
            if (CalendarUtils.isSameMonth(monthIterator, checkOut)) {
                model.setCheckOutPosition(i);
            }

            monthIterator.add(Calendar.MONTH, 1);
        }
    }

    private Calendar firstMonthStart() {
        Calendar result = (Calendar) currentTime.clone();
        // When today is the 1st, the grid starts with the previous month, and monthCount adds one
        // extra month to compensate.
        if (result.get(Calendar.DAY_OF_MONTH) == 1) {
            result.add(Calendar.MONTH, -1);
            firstMonthIsCurrent = false;
        } else {
            firstMonthIsCurrent = true;
        }

        result.set(Calendar.DAY_OF_MONTH, 1);
        return result;
    }

    private int monthCount() {
        // 527 days give ceil(527 / 365 * 12) = ceil(17.33) = 18 months, or 19 when the grid starts
        // a month early.
        int maxMonths = (int) Math.ceil(displayedDays() / 365d * 12);
        return maxMonths + ((firstMonthIsCurrent) ? 0 : 1);
    }

    private int displayedDays() {
        return 527;
    }

}
