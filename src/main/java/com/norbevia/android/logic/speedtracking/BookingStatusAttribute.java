package com.norbevia.android.logic.speedtracking;

/**
 * The booking status a scenario is reported with.
 */
public class BookingStatusAttribute {

    private final BookingStatus bookingStatus;

    public BookingStatusAttribute(BookingStatus bookingStatus) {
        this.bookingStatus = bookingStatus;
    }

    public BookingStatus getBookingStatus() {
        return bookingStatus;
    }
}
