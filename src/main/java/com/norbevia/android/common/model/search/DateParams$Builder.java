/*
 * Fills the single DateParams created with the builder by writing its package-private fields
 * directly, and each with-method returns the builder for chaining. build hands back that same
 * instance rather than a copy, so calling build twice yields one object, and with-calls made after
 * build still change it. Fields never set keep the DateParams defaults, and passing null replaces
 * a -1 default with null.
 */
package com.norbevia.android.common.model.search;

import java.util.Date;

public class DateParams$Builder {
    /**
     * Created once per builder, so a fresh create() call is needed for each separate DateParams.
     */
    private DateParams paramsConstruct = new DateParams();

    public static DateParams$Builder create() {
        return new DateParams$Builder();
    }

    public final DateParams$Builder withCheckInDate(Date checkInDate) {
        paramsConstruct.checkInDate = checkInDate;
        return this;
    }

    public final DateParams$Builder withCheckOutDate(Date checkOutDate) {
        paramsConstruct.checkOutDate = checkOutDate;
        return this;
    }

    public final DateParams$Builder withYearCheckIn(Integer yearCheckIn) {
        paramsConstruct.yearCheckIn = yearCheckIn;
        return this;
    }

    public final DateParams$Builder withYearCheckOut(Integer yearCheckOut) {
        paramsConstruct.yearCheckOut = yearCheckOut;
        return this;
    }

    public final DateParams$Builder withDayInMonthCheckIn(Integer dayInMonthCheckIn) {
        paramsConstruct.dayInMonthCheckIn = dayInMonthCheckIn;
        return this;
    }

    public final DateParams$Builder withMonthCheckIn(Integer monthCheckIn) {
        paramsConstruct.monthCheckIn = monthCheckIn;
        return this;
    }

    public final DateParams$Builder withDayInMonthCheckOut(Integer dayInMonthCheckOut) {
        paramsConstruct.dayInMonthCheckOut = dayInMonthCheckOut;
        return this;
    }

    public final DateParams$Builder withMonthCheckOut(Integer monthCheckOut) {
        paramsConstruct.monthCheckOut = monthCheckOut;
        return this;
    }

    public final DateParams build() {
        return paramsConstruct;
    }
}
