/*
 * Carries the error details of a failed hotel-details response on top of the shared ResponseErrors
 * fields, and adds one check for the hotel-unavailable case. isHotelNotAvailable reads the
 * internal server error inherited from ResponseErrors and compares it with a fixed code. The
 * remaining members are plain per-field lists of messages and a list of HotelDetailsErrorCode
 * values.
 */
package com.norbevia.android.modules.hoteldetails.model;

import com.norbevia.android.modules.common.model.response.ResponseErrors;

import java.util.ArrayList;
import java.util.List;

public class HotelDetailsRemoteErrors extends ResponseErrors {

    /**
     * The code that isHotelNotAvailable compares against the inherited internal server error
     * value.
     */
    private static final String UNAVAILABLE_HOTEL_ERROR = "DATEFUL_HOTEL_NOT_AVAILABLE";

    private List<String> departureDateError;

    private List<String> arrivalDateError;

    private List<String> destinationError;

    private List<String> roomnoError;

    /**
     * Starts as an empty list, so the getter returns non-null unless a caller passes null to the
     * setter.
     */
    private List<HotelDetailsErrorCode> hotelDetailsErrors = new ArrayList<HotelDetailsErrorCode>();

    public boolean isHotelNotAvailable() {
        // Calling equals on the constant keeps this null-safe: a null internal server error gives
        // false rather than an exception.
        if (UNAVAILABLE_HOTEL_ERROR.equals(getInternalServerError())) {
            return true;
        }
        return false;
    }

    public List<String> getDepartureDateError() {
        return departureDateError;
    }

    public void setDepartureDateError(List<String> departureDateError) {
        this.departureDateError = departureDateError;
    }

    public List<String> getArrivalDateError() {
        return arrivalDateError;
    }

    public void setArrivalDateError(List<String> arrivalDateError) {
        this.arrivalDateError = arrivalDateError;
    }

    public List<String> getDestinationError() {
        return destinationError;
    }

    public void setDestinationError(List<String> destinationError) {
        this.destinationError = destinationError;
    }

    public List<String> getRoomnoError() {
        return roomnoError;
    }

    public void setRoomnoError(List<String> roomnoError) {
        this.roomnoError = roomnoError;
    }

    public List<HotelDetailsErrorCode> getHotelDetailsErrors() {
        return hotelDetailsErrors;
    }

    public void setHotelDetailsErrors(List<HotelDetailsErrorCode> hotelDetailsErrors) {
        this.hotelDetailsErrors = hotelDetailsErrors;
    }
}
