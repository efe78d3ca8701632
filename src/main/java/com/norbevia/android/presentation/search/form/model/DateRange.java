/*
 * Immutable pair of the stay's dates, as the form displays them.
 */
package com.norbevia.android.presentation.search.form.model;

import java.util.Date;

/**
 * The stay's check-in and check-out shown on the form.
 */
public class DateRange {

    private final Date checkInDate;
    private final Date checkOutDate;

    /**
     * Stores the dates as given: no copy, no ordering check, and nulls are kept.
     */
    public DateRange(Date checkInDate, Date checkOutDate) {
        this.checkInDate = checkInDate;
        this.checkOutDate = checkOutDate;
    }

    public Date getCheckInDate() {
        return checkInDate;
    }

    public Date getCheckOutDate() {
        return checkOutDate;
    }
}
