package com.norbevia.android.presentation.keylessentry.checkout.model;

import android.arch.lifecycle.LiveData;

/**
 * The keyless check-out of one reservation: where it stands, and the reservation and token it is
 * for.
 */
public interface KeylessEntryCheckOutModel {

    enum Status {
        CHECKING_OUT,
        SUCCESS,
        ERROR
    }

    LiveData<Status> getStatus();

    String getToken();

    int getReservationId();
}
