/*
 * Extends ResponseErrors with validation messages for a hotel search: string lists for the dates,
 * destination name and room number, a nested map of child-age messages, and coded search and form
 * errors. All are plain properties. Only searchError starts as an empty list; the rest start null,
 * so callers must null-check them before adding.
 */
package com.norbevia.common.model.search;

import com.norbevia.common.model.common.response.ResponseErrors;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HotelSearchErrors extends ResponseErrors {
	private List<String> departureDateError;
	private List<String> arrivalDateError;
	private List<String> destinationNameError;
	private List<String> roomNumberError;
	/**
	 * Keyed by two Integer indexes, with one message list for each pair; whoever fills the map
	 * decides what the keys refer to.
	 */
	private Map<Integer, Map<Integer, List<String>>> childAgeErrors;
	/**
	 * Created empty so codes can be added straight away; setSearchError can still replace it,
	 * including with null.
	 */
	private List<HotelSearchErrorCode> searchError = new ArrayList<HotelSearchErrorCode>();
	/**
	 * Unlike searchError, this list starts null.
	 */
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
