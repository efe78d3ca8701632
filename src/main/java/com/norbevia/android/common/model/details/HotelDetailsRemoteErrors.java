package com.norbevia.android.common.model.details;

import com.norbevia.android.common.model.common.response.ResponseErrors;

import java.util.ArrayList;
import java.util.List;

/**
 * Adds hotel-details field errors to the common errors. hotelDetailsErrors starts as an empty
 * list; the other lists start null.
 */
public class HotelDetailsRemoteErrors extends ResponseErrors {

    /**
     * Compared against internalServerError to detect a hotel that is unavailable for the requested
     * dates.
     */
    private static final String UNAVAILABLE_HOTEL_ERROR = "DATEFUL_HOTEL_NOT_AVAILABLE";

    private List<HotelDetailsErrorCode> hotelDetailsErrors = new ArrayList<HotelDetailsErrorCode>();

    private List<String> departureDateError;

    private List<String> arrivalDateError;

    private List<String> destinationError;

    private List<String> roomnoError;

    public final boolean isUnavailableHotelError() {
        // The constant goes on the left, so a null internalServerError gives false instead of
        // throwing.
        return UNAVAILABLE_HOTEL_ERROR.equals(getInternalServerError());
    }

    /**
     * @return the departureDateError
     */
    public List<String> getDepartureDateError() {
        return departureDateError;
    }

    /**
     * @param departureDateError the departureDateError to set
     */
    public void setDepartureDateError(List<String> departureDateError) {
        this.departureDateError = departureDateError;
    }

    /**
     * @return the arrivalDateError
     */
    public List<String> getArrivalDateError() {
        return arrivalDateError;
    }

    /**
     * @param arrivalDateError the arrivalDateError to set
     */
    public void setArrivalDateError(List<String> arrivalDateError) {
        this.arrivalDateError = arrivalDateError;
    }

    /**
     * @return the destinationError
     */
    public List<String> getDestinationError() {
        return destinationError;
    }

    /**
     * @param destinationError the destinationError to set
     */
    public void setDestinationError(List<String> destinationError) {
        this.destinationError = destinationError;
    }

    /**
     * @return the roomnoError
     */
    public List<String> getRoomnoError() {
        return roomnoError;
    }

    /**
     * @param roomnoError the roomnoError to set
     */
    public void setRoomnoError(List<String> roomnoError) {
        this.roomnoError = roomnoError;
    }

    /**
     * @return the hotelDetailsErrors
     */
    public List<HotelDetailsErrorCode> getHotelDetailsErrors() {
        return hotelDetailsErrors;
    }

    /**
     * @param hotelDetailsErrors the hotelDetailsErrors to set
     */
    public void setHotelDetailsErrors(List<HotelDetailsErrorCode> hotelDetailsErrors) {
        // Passing null here replaces the empty default, so getHotelDetailsErrors can then return
        // null.
        this.hotelDetailsErrors = hotelDetailsErrors;
    }
}
