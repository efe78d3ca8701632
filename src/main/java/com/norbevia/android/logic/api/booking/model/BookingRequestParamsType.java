/*
 * Tags the two BookingRequest variants; each subclass fixes one in its constructor.
 */
package com.norbevia.android.logic.api.booking.model;

public enum BookingRequestParamsType {
    BOOKING_REQUEST_PARAMS,
    BOOKING_REQUEST_MRP_PARAMS
}
