/*
 * Turns a check-in and check-out Date into a DateParams holding each Date together with its day,
 * month and year numbers.
 */
package com.norbevia.android.modules.search.model;

import java.util.Calendar;
import java.util.Date;

public class DateParamDirector {


    public DateParams createParams(Date checkInDate, Date checkOutDate) {
        // Calendar.getInstance uses the default time zone, so the day, month and year extracted
        // depend on the device setting.
        Calendar checkInCal = Calendar.getInstance();
        checkInCal.setTime(checkInDate);
        Calendar checkOutCal = Calendar.getInstance();
        checkOutCal.setTime(checkOutDate);

        return DateParams.Builder.newBuilder()
                .withCheckInDate(checkInDate)
                .withCheckInDay(checkInCal.get(Calendar.DAY_OF_MONTH))
                .withCheckInMonth(checkInCal.get(Calendar.MONTH) + 1)
                .withCheckInYear(checkInCal.get(Calendar.YEAR))
                .withCheckOutDate(checkOutDate)
                .withCheckOutDay(checkOutCal.get(Calendar.DAY_OF_MONTH))
                .withCheckOutMonth(checkOutCal.get(Calendar.MONTH) + 1)
                .withCheckOutYear(checkOutCal.get(Calendar.YEAR))
                .build();
    }
}
