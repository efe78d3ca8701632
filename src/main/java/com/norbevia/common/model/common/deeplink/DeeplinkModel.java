/*
 * Holds the parameters of one deeplink: the page kind it targets, plus an optional city,
 * destination id, arrival and departure dates and rffrid. Every field starts null and nothing
 * checks them, so a HOME link may carry no other data and the two dates are not kept in order.
 */
package com.norbevia.common.model.common.deeplink;

import java.io.Serializable;
import java.util.Date;

public class DeeplinkModel implements Serializable {

    private DeeplinkType deeplinkType;

    private String city;

    private Long destinationid;

    private Date arrivalDate;

    private Date departureDate;

    private String rffrid;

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

    /**
     * The stored Date object itself is returned here and kept by the setter, so a caller that
     * changes it also changes this model.
     */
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
}
