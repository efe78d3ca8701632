/*
 * Holds a stay's check-in and check-out dates, both as Date objects and as separate day, month and
 * year numbers, and is serializable. Instances are filled either through the setters or through
 * the nested Builder, which writes the fields directly. DateParamDirector fills every builder
 * field from two Dates.
 */
package com.norbevia.android.modules.search.model;

import java.io.Serializable;
import java.util.Date;

public class DateParams implements Serializable {

    private Date checkInDate;
    private Date checkOutDate;
    /**
     * The number fields start at -1 until something sets them; being Integer, they can also be set
     * to null.
     */
    private Integer dayInMonthCheckIn = -1;
    private Integer monthCheckIn = -1;
    private Integer yearCheckIn = -1;
    private Integer dayInMonthCheckOut = -1;
    private Integer monthCheckOut = -1;
    private Integer yearCheckOut = -1;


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

    /**
     * Fluent builder over a single DateParams created in its constructor; each with-method writes
     * one field and returns the same builder.
     */
    public static class Builder {
        /**
         * Every with-method mutates this one instance, and build hands it out without copying.
         */
        private DateParams paramsConstruct;

        public Builder() {
            paramsConstruct = new DateParams();
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public Builder withCheckInDate(final Date checkInDate) {
            paramsConstruct.checkInDate = checkInDate;
            return this;
        }

        public Builder withCheckOutDate(final Date checkOutDate) {
            paramsConstruct.checkOutDate = checkOutDate;
            return this;
        }

        public Builder withCheckInYear(final Integer checkInYear) {
            paramsConstruct.yearCheckIn = checkInYear;
            return this;
        }

        public Builder withCheckOutYear(final Integer checkOutYear) {
            paramsConstruct.yearCheckOut = checkOutYear;
            return this;
        }
        
        public Builder withCheckInDay(final Integer checkInDay) {
            paramsConstruct.dayInMonthCheckIn = checkInDay;
            return this;
        }

        public Builder withCheckInMonth(final Integer checkInMonth) {
            paramsConstruct.monthCheckIn = checkInMonth;
            return this;
        }

        public Builder withCheckOutDay(final Integer checkOutDay) {
            paramsConstruct.dayInMonthCheckOut = checkOutDay;
            return this;
        }

        public Builder withCheckOutMonth(final Integer checkOutMonth) {
            paramsConstruct.monthCheckOut = checkOutMonth;
            return this;
        }

        public DateParams build() {
            // Returns the same object on every call, so with-calls made after build also change
            // instances already returned.
            return paramsConstruct;
        }

    }
}
