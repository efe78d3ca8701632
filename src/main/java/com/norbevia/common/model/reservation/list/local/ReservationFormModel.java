package com.norbevia.common.model.reservation.list.local;

import java.io.Serializable;

/**
 * What the user enters to find a reservation.
 */
public class ReservationFormModel implements Serializable {

    private String lastName;
    private Long confirmationNumber;
    private Long creditCardNumber;

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public Long getConfirmationNumber() {
        return confirmationNumber;
    }

    public void setConfirmationNumber(Long confirmationNumber) {
        this.confirmationNumber = confirmationNumber;
    }

    public Long getCreditCardNumber() {
        return creditCardNumber;
    }

    public void setCreditCardNumber(Long creditCardNumber) {
        this.creditCardNumber = creditCardNumber;
    }

}
