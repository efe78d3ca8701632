/*
 * Adds hotel-search error fields to the inherited ResponseErrors: message lists for arrival date,
 * departure date, room number and destination name, a nested map of child-age messages, and code
 * lists for remote search failures and form problems. Every member is a plain getter or setter, so
 * callers read and replace the lists directly.
 */
package com.norbevia.android.logic.api.search.model;

import com.norbevia.common.model.common.response.ResponseErrors;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HotelSearchErrors extends ResponseErrors {

    private List<String> arrivalDateError;
    private List<String> departureDateError;
    private List<String> roomNumberError;
    /**
     * Two Integer keys lead to a list of messages. It stays null until set.
     */
    private Map<Integer, Map<Integer, List<String>>> childAgeErrors;

    /**
     * The only field that starts non-null: getSearchError returns an empty list unless null is
     * set. Every other field is null until its setter runs, so callers must check it before
     * iterating.
     */
    private List<HotelSearchErrorCode> searchError = new ArrayList<>();
    private List<String> destinationNameError;
    private List<HotelSearchFormErrorCode> searchFormError;

    public List<String> getArrivalDateError() {
        return arrivalDateError;
    }

    public void setArrivalDateError(List<String> arrivalDateError) {
        this.arrivalDateError = arrivalDateError;
    }

    public List<String> getDepartureDateError() {
        return departureDateError;
    }

    public void setDepartureDateError(List<String> departureDateError) {
        this.departureDateError = departureDateError;
    }

    public List<String> getRoomNumberError() {
        return roomNumberError;
    }

    public void setRoomNumberError(List<String> roomNumberError) {
        this.roomNumberError = roomNumberError;
    }

    public Map<Integer, Map<Integer, List<String>>> getChildAgeErrors() {
        return childAgeErrors;
    }

    public void setChildAgeErrors(Map<Integer, Map<Integer, List<String>>> childAgeErrors) {
        this.childAgeErrors = childAgeErrors;
    }

    public List<HotelSearchErrorCode> getSearchError() {
        return searchError;
    }

    public void setSearchError(List<HotelSearchErrorCode> searchError) {
        this.searchError = searchError;
    }

    public List<String> getDestinationNameError() {
        return destinationNameError;
    }

    public void setDestinationNameError(List<String> destinationNameError) {
        this.destinationNameError = destinationNameError;
    }

    public List<HotelSearchFormErrorCode> getSearchFormError() {
        return searchFormError;
    }

    public void setSearchFormError(List<HotelSearchFormErrorCode> searchFormError) {
        this.searchFormError = searchFormError;
    }

}
