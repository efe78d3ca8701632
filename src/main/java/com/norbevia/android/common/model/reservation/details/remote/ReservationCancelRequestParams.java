/*
 * Serializable set of identifiers for a reservation request: surname, itinerary number and
 * confirmation number, each null until its setter is called.
 */
package com.norbevia.android.common.model.reservation.details.remote;

import java.io.Serializable;

public class ReservationCancelRequestParams implements Serializable {
    /**
     * Constant key string exposed to callers. Its text refers to reservation details rather than
     * cancellation, so any code reading it must use this same constant.
     */
    public static final String PARAM_NAME = "reservation_details_params";

    private String surname = null;
    private String itineraryNumber = null;
    private String confirmationNumber = null;

    public String getSurname() {
        return this.surname;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }

    public String getItineraryNumber() {
        return this.itineraryNumber;
    }

    public void setItineraryNumber(String itineraryNumber) {
        this.itineraryNumber = itineraryNumber;
    }

    public String getConfirmationNumber() {
        return this.confirmationNumber;
    }

    public void setConfirmationNumber(String confirmationNumber) {
        this.confirmationNumber = confirmationNumber;
    }
}
