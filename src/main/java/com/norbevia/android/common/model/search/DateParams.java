/*
 * Holds check-in and check-out as Date objects and also as separate day, month and year Integers.
 * The two forms are not kept in step here: setting a Date does not update the numbers, and setting
 * a number does not update the Date. DateParamDirector.fromDates derives the numbers from the
 * dates.
 */
package com.norbevia.android.common.model.search;

import java.io.Serializable;
import java.util.Date;

public class DateParams implements Serializable {
    /**
     * Package-private so that DateParams$Builder in the same package can assign them directly. The
     * Date references are stored and returned as they are, not copied.
     */
    Date checkInDate;
    Date checkOutDate;
    /**
     * -1 marks a part that was never set. The values are boxed, so a setter or builder call can
     * also make them null. When DateParamDirector fills them, months run from 1 to 12.
     */
    Integer dayInMonthCheckIn = -1;
    Integer monthCheckIn = -1;
    Integer yearCheckIn = -1;
    Integer dayInMonthCheckOut = -1;
    Integer monthCheckOut = -1;
    Integer yearCheckOut = -1;

    public void setCheckInDate(Date checkInDate) {
        this.checkInDate = checkInDate;
    }

    public void setCheckOutDate(Date checkOutDate) {
        this.checkOutDate = checkOutDate;
    }

    public Integer getYearCheckIn() {
        return yearCheckIn;
    }

    public void setYearCheckIn(Integer yearCheckIn) {
        this.yearCheckIn = yearCheckIn;
    }

    public Integer getYearCheckOut() {
        return yearCheckOut;
    }

    public void setYearCheckOut(Integer yearCheckOut) {
        this.yearCheckOut = yearCheckOut;
    }

    public Date getCheckInDate() {
        return checkInDate;
    }

    public Date getCheckOutDate() {
        return checkOutDate;
    }

    public Integer getDayInMonthCheckIn() {
        return dayInMonthCheckIn;
    }

    public void setDayInMonthCheckIn(Integer dayInMonthCheckIn) {
        this.dayInMonthCheckIn = dayInMonthCheckIn;
    }

    public Integer getMonthCheckIn() {
        return monthCheckIn;
    }

    public void setMonthCheckIn(Integer monthCheckIn) {
        this.monthCheckIn = monthCheckIn;
    }

    public Integer getDayInMonthCheckOut() {
        return dayInMonthCheckOut;
    }

    public void setDayInMonthCheckOut(Integer dayInMonthCheckOut) {
        this.dayInMonthCheckOut = dayInMonthCheckOut;
    }

    public Integer getMonthCheckOut() {
        return monthCheckOut;
    }

    public void setMonthCheckOut(Integer monthCheckOut) {
        this.monthCheckOut = monthCheckOut;
    }
}
