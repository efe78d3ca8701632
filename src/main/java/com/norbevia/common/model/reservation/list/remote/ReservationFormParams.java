/*
 * Serializable search parameters for a reservation lookup: last name, card number and itinerary
 * number, plus a fixed search flag.
 */
package com.norbevia.common.model.reservation.list.remote;

import java.io.Serializable;

public class ReservationFormParams implements Serializable {

    public static final String PARAM_NAME = "params";

    /**
     * Final and set to "true", so every instance reports the same value through getSearch and no
     * setter can change it.
     */
    private final String search = "true";
    private String lastName;
    private String ccNumber;
    private Integer itineraryNumber;

    /**
     * All three fields start null, the same as their defaults; callers fill them in through the
     * setters.
     */
    public ReservationFormParams() {
        lastName = null;
        ccNumber = null;
        itineraryNumber = null;
    }

    /**
     * Takes last name, card number and itinerary number in that order; any of them may be null.
     */
    public ReservationFormParams(String name, String ccN, Integer iN) {
        lastName = name;
        ccNumber = ccN;
        itineraryNumber = iN;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getCcNumber() {
        return ccNumber;
    }

    public void setCcNumber(String ccNumber) {
        this.ccNumber = ccNumber;
    }

    public Integer getItineraryNumber() {
        return itineraryNumber;
    }

    public void setItineraryNumber(Integer itineraryNumber) {
        this.itineraryNumber = itineraryNumber;
    }

    public String getSearch() {
        return search;
    }

}
