/*
 * Builds a DateParams from two Dates. It reads each date's day, month and year through a Calendar
 * in the default time zone and stores them next to the original Date references.
 */
package com.norbevia.android.common.model.search;

import java.util.Calendar;
import java.util.Date;

public class DateParamDirector {

    public static DateParams fromDates(Date checkInDate, Date checkOutDate) {
        Calendar checkInCalendar = Calendar.getInstance();
        checkInCalendar.setTime(checkInDate);
        Calendar checkOutCalendar = Calendar.getInstance();
        checkOutCalendar.setTime(checkOutDate);
        // Calendar.MONTH counts from 0, so the +1 stores months as 1 to 12: a March date reads 2
        // and is saved as 3. A null date makes setTime throw NullPointerException before the
        // builder is reached.
        return DateParams$Builder.create()
            .withCheckInDate(checkInDate)
            .withDayInMonthCheckIn(checkInCalendar.get(Calendar.DAY_OF_MONTH))
            .withMonthCheckIn(checkInCalendar.get(Calendar.MONTH) + 1)
            .withYearCheckIn(checkInCalendar.get(Calendar.YEAR))
            .withCheckOutDate(checkOutDate)
            .withDayInMonthCheckOut(checkOutCalendar.get(Calendar.DAY_OF_MONTH))
            .withMonthCheckOut(checkOutCalendar.get(Calendar.MONTH) + 1)
            .withYearCheckOut(checkOutCalendar.get(Calendar.YEAR))
            .build();
    }
}
