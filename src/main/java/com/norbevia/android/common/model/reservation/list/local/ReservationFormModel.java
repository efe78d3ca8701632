package com.norbevia.android.common.model.reservation.list.local;

import java.io.Serializable;

/**
 * What finds one booking: its confirmation (itinerary) number and the guest's last name.
 */
public class ReservationFormModel implements Serializable {

    private String confirmationNumber;

    private String lastName;

    public String getConfirmationNumber() {
        return confirmationNumber;
    }

    public void setConfirmationNumber(String confirmationNumber) {
        this.confirmationNumber = confirmationNumber;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }
}
