package com.norbevia.android.common.model.reservation.list.local;

import java.io.Serializable;

/**
 * Base result of a form operation. ReservationFormSuccessRemoteResult extends it with the
 * reservation lists.
 */
public class ReservationFormRemoteResult implements Serializable {
    /**
     * Null until set, so neither SUCCESS nor ERROR is implied.
     */
    private ReservationFormResponseType viewType;

    public ReservationFormResponseType getViewType() {
        return viewType;
    }

    public void setViewType(ReservationFormResponseType viewType) {
        this.viewType = viewType;
    }

    /**
     * Enumeration of response types according to remote server.
     */
    public enum ReservationFormResponseType {
        /**
         * Response with reservation object.
         */
        SUCCESS,
        /**
         * Response with error object.
         */
        ERROR
    }
}
