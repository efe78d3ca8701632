/*
 * Adds hotel-search errors to ResponseErrors: per-field message lists for dates, destination and
 * room number, a nested map of child age messages, and lists of coded search and form errors. All
 * fields are plain references stored and returned as given, without copying.
 */
package com.norbevia.android.modules.search.model;

import com.norbevia.android.modules.common.model.response.ResponseErrors;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HotelSearchErrors extends ResponseErrors {

    private List<String> departureDateError;

    private List<String> arrivalDateError;

    private List<String> destinationNameError;

    private List<String> roomNumberError;

    /**
     * Two levels of Integer keys lead to each list of messages; null until set.
     */
    private Map<Integer, Map<Integer, List<String>>> childAgeErrors;

    /**
     * The only field with a starting value: an empty list, so callers can add codes without a null
     * check; setSearchError may still replace it with null, while every other list stays null
     * until set.
     */
    private List<HotelSearchErrorCode> searchError = new ArrayList<HotelSearchErrorCode>();

    private List<HotelSearchFormErrorCode> searchFormError;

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

    public List<String> getDestinationNameError() {
        return destinationNameError;
    }

    public void setDestinationNameError(List<String> destinationNameError) {
        this.destinationNameError = destinationNameError;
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

    public List<HotelSearchFormErrorCode> getSearchFormError() {
        return searchFormError;
    }

    public void setSearchFormError(List<HotelSearchFormErrorCode> searchFormError) {
        this.searchFormError = searchFormError;
    }

}
