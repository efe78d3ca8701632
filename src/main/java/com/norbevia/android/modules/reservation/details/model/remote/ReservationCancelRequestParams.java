package com.norbevia.android.modules.reservation.details.model.remote;

import java.io.Serializable;

/**
 * Mutable holder for the surname, itinerary number and confirmation number. Every field stays null
 * until its setter is called, and no value is checked.
 */
public class ReservationCancelRequestParams implements Serializable {

    public static final String PARAM_NAME = "reservation_details_params";

    private String surname = null;
    private String itineraryNumber = null;
    private String confirmationNumber = null;

    /** @return the surname */
    public String getSurname() {
        return surname;
    }

    /** @param surname the surname to set */
    public void setSurname(String surname) {
        this.surname = surname;
    }

    /** @return the itineraryNumber */
    public String getItineraryNumber() {
        return itineraryNumber;
    }

    /** @param itineraryNumber the itineraryNumber to set */
    public void setItineraryNumber(String itineraryNumber) {
        this.itineraryNumber = itineraryNumber;
    }

    /** @return the confirmationNumber */
    public String getConfirmationNumber() {
        return confirmationNumber;
    }

    /** @param confirmationNumber the confirmationNumber to set */
    public void setConfirmationNumber(String confirmationNumber) {
        this.confirmationNumber = confirmationNumber;
    }
}
