/*
 * Holds the inputs of a reservation details request: surname, itinerary and confirmation numbers,
 * a request URI and a ReservationState. Neither constructor sets the state, so callers must supply
 * it through setReservationState or it stays null.
 */
package com.norbevia.common.model.reservation.details.remote;

import com.norbevia.common.model.reservation.common.remote.ReservationState;

import java.io.Serializable;

/**
 * State container for the parameters of a reservation details request.
 */
public class ReservationDetailsRequestParams implements Serializable {

	public final static String PARAM_NAME = "reservation_details_params";

    private String surname;
    private String itineraryNumber;
    private String confirmationNumber;
	private String requestUri;
	private ReservationState reservationState;

	/**
	 * These assignments match Java's default values, so this constructor leaves every field null,
	 * reservationState included.
	 */
	public ReservationDetailsRequestParams() {
		surname = null;
		itineraryNumber = null;
		confirmationNumber = null;
		requestUri = null;
	}

	/**
	 * The second and third arguments fill itineraryNumber and confirmationNumber in that order;
	 * the URI goes through setRequestUri, which only stores it.
	 */
	public ReservationDetailsRequestParams(String name, String iN, String cN, String uri) {
		surname = name;
		itineraryNumber = iN;
		confirmationNumber = cN;
		setRequestUri(uri);
	}

	public String getSurname() {
		return surname;
	}

	public void setSurname(String surname) {
		this.surname = surname;
	}

	public String getItineraryNumber() {
		return itineraryNumber;
	}

	public void setItineraryNumber(String itineraryNumber) {
		this.itineraryNumber = itineraryNumber;
	}

	public String getConfirmationNumber() {
		return confirmationNumber;
	}

	public void setConfirmationNumber(String confirmationNumber) {
		this.confirmationNumber = confirmationNumber;
	}

    public void setRequestUri(final String requestUri) {
        this.requestUri = requestUri;
    }

    public String getRequestUri() {
        return requestUri;
    }

	public void setReservationState(final ReservationState state) {
		this.reservationState = state;
	}

	public ReservationState getReservationState() {
		return reservationState;
	}
}
