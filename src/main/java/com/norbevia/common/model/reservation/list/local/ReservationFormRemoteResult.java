/*
 * Base for remote reservation-list replies; viewType marks a reply as SUCCESS or ERROR, and the
 * subclasses add the matching payload.
 */
package com.norbevia.common.model.reservation.list.local;

import java.io.Serializable;

public class ReservationFormRemoteResult implements Serializable {

    private ReservationFormResponseType viewType;

    public ReservationFormResponseType getViewType() {
        return viewType;
    }

    public void setViewType(ReservationFormResponseType viewType) {
        this.viewType = viewType;
    }

    public static enum ReservationFormResponseType {
        SUCCESS,
        ERROR
    }
}
