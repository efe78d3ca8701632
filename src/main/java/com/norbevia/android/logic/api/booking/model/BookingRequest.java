/*
 * Abstract root of the booking request models; each subclass reports its variant through getType.
 */
package com.norbevia.android.logic.api.booking.model;

public abstract class BookingRequest {
    public abstract BookingRequestParamsType getType();
}
