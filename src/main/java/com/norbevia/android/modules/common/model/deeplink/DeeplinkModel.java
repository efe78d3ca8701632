/*
 * Carries the values taken from a deeplink as a serializable bean: a DeeplinkType plus optional
 * identifiers, names, an origin and a pair of dates, each with a plain getter and setter. Every
 * field is a boxed or reference type, so any value that was not supplied stays null rather than
 * zero. No field is checked or derived from another, so callers must read the type and then check
 * the fields it needs themselves.
 */
package com.norbevia.android.modules.common.model.deeplink;

import java.io.Serializable;
import java.util.Date;

/**
 * Every field type (enum, Long, String, Date) is itself serializable, so the whole model can be
 * serialized as one object.
 */
public class DeeplinkModel implements Serializable {

    /**
     * Decides which of the other fields matter; it is null until setDeeplinkType is called.
     */
    private DeeplinkType deeplinkType;
    private Long hotelid;
    private String city;
    private Long destinationid;
    /**
     * The dates are kept by reference as passed in and returned as the same object, so changing
     * that Date later changes this model too.
     */
    private Date arrivalDate;
    private Date departureDate;
    private String rffrid;
    private Long itineraryId;
    private String lastName;
    private Long confirmationId;
    private String origin;

    public void setHotelid(Long hotelid) {
        this.hotelid = hotelid;
    }

    public Long getHotelid() {
        return hotelid;
    }

    public DeeplinkType getDeeplinkType() {
        return deeplinkType;
    }

    public void setDeeplinkType(DeeplinkType deeplinkType) {
        this.deeplinkType = deeplinkType;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public Long getDestinationid() {
        return destinationid;
    }

    public void setDestinationid(Long destinationid) {
        this.destinationid = destinationid;
    }

    public Date getArrivalDate() {
        return arrivalDate;
    }

    public void setArrivalDate(Date arrivalDate) {
        this.arrivalDate = arrivalDate;
    }

    public Date getDepartureDate() {
        return departureDate;
    }

    public void setDepartureDate(Date departureDate) {
        this.departureDate = departureDate;
    }

    public String getRffrid() {
        return rffrid;
    }

    public void setRffrid(String rffrid) {
        this.rffrid = rffrid;
    }

    public Long getItineraryId() {
        return itineraryId;
    }

    public void setItineraryId(Long itineraryId) {
        this.itineraryId = itineraryId;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public Long getConfirmationId() {
        return confirmationId;
    }

    public void setConfirmationId(Long confirmationId) {
        this.confirmationId = confirmationId;
    }

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }
}
