/*
 * Holds three independently settable text values in a serializable value object. Its equality,
 * hash and string form all come from those same three fields. equals and hashCode treat null
 * fields the same way, so two instances whose fields match, or are both null, compare equal and
 * hash alike. That lets them serve as map keys or set members.
 */
package com.norbevia.android.modules.hoteldetails.model;

import java.io.Serializable;

public class SmallPrintWelcomeReward implements Serializable {

    /**
     * Like the other two fields, this starts as null and stays null until its setter is called;
     * nothing here checks the content.
     */
    private String creditCardToGuarantee;
    private String preferencesNotAvailable;
    private String reservationInfo;

    public String getPreferencesNotAvailable() {
        return preferencesNotAvailable;
    }


    public void setPreferencesNotAvailable(String preferencesNotAvailable) {
        this.preferencesNotAvailable = preferencesNotAvailable;
    }


    public String getReservationInfo() {
        return reservationInfo;
    }


    public void setReservationInfo(String reservationInfo) {
        this.reservationInfo = reservationInfo;
    }


    public String getCreditCardToGuarantee() {
        return creditCardToGuarantee;
    }


    public void setCreditCardToGuarantee(String creditCardToGuarantee) {
        this.creditCardToGuarantee = creditCardToGuarantee;
    }



    /**
     * Folds in each field in declaration order with multiplier 31, counting a null field as 0;
     * with all three null the result goes 1, 31, 961, 29791.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((creditCardToGuarantee == null) ? 0 : creditCardToGuarantee.hashCode());
        result = prime * result + ((preferencesNotAvailable == null) ? 0 : preferencesNotAvailable.hashCode());
        result = prime * result + ((reservationInfo == null) ? 0 : reservationInfo.hashCode());
        return result;
    }


    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Requires an exact class match rather than instanceof, so a subclass instance never
        // equals a base-class instance.
        if (getClass() != obj.getClass()) {
            return false;
        }
        SmallPrintWelcomeReward other = (SmallPrintWelcomeReward) obj;
        // Each field block checks for null on this side first, so a null field equals only a null
        // field and String.equals is only called on a non-null receiver.
        if (creditCardToGuarantee == null) {
            if (other.creditCardToGuarantee != null) {
                return false;
            }
        } else if (!creditCardToGuarantee.equals(other.creditCardToGuarantee)) {
            return false;
        }
        if (preferencesNotAvailable == null) {
            if (other.preferencesNotAvailable != null) {
                return false;
            }
        } else if (!preferencesNotAvailable.equals(other.preferencesNotAvailable)) {
            return false;
        }
        if (reservationInfo == null) {
            if (other.reservationInfo != null) {
                return false;
            }
        } else if (!reservationInfo.equals(other.reservationInfo)) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Lists the fields in a different order from their declaration; null fields print as the
        // word null.
        return "SmallPrintWelcomeReward [preferencesNotAvailable=" + preferencesNotAvailable + ", reservationInfo=" + reservationInfo + ", creditCardToGuarantee=" + creditCardToGuarantee + "]";
    }

}
