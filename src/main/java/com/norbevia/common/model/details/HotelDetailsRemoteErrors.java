/*
 * Error payload for hotel-details calls that extends ResponseErrors with message lists for
 * departure date, arrival date, destination and roomno, plus a list of HotelDetailsErrorCode
 * values. isUnavailableHotelError reads the inherited internal-server message to detect one known
 * code.
 */
package com.norbevia.common.model.details;

import com.norbevia.common.model.common.response.ResponseErrors;

import java.util.ArrayList;
import java.util.List;

public class HotelDetailsRemoteErrors extends ResponseErrors {

    private static final String UNAVAILABLE_HOTEL_ERROR = "DATEFUL_HOTEL_NOT_AVAILABLE";
    /**
     * The constructor sets this to an empty list, so it can be added to without a null check
     * unless the setter is later given null.
     */
    private List<HotelDetailsErrorCode> hotelDetailsErrors;

    /**
     * These four message lists, unlike hotelDetailsErrors, stay null until set.
     */
    private List<String> departureDateError;
    private List<String> arrivalDateError;
    private List<String> destinationError;
    private List<String> roomnoError;

    public HotelDetailsRemoteErrors() {
        hotelDetailsErrors = new ArrayList<HotelDetailsErrorCode>();
    }

    /**
     * The constant-first equals handles null, so a missing internal error gives false, and only an
     * exact case-sensitive match of UNAVAILABLE_HOTEL_ERROR gives true.
     */
    public boolean isUnavailableHotelError() {
        return UNAVAILABLE_HOTEL_ERROR.equals(getInternalServerError());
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
