/*
 * Holds three text values of a welcome-reward small print as a serializable value object that is
 * compared field by field. Setters store values without checks, so any field may be null. hashCode
 * and equals accept null and use the same three fields, so equal objects also hash alike.
 */
package com.norbevia.android.common.model.details;

import java.io.Serializable;

public class SmallPrintWelcomeReward implements Serializable {

    private String preferencesNotAvailable;
    private String reservationInfo;
    private String creditCardToGuarantee;
    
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

    @Override
    public int hashCode() {
        // Uses the usual 31-multiplier fold, starting from 1, and a null field adds 0. Example
        // with all fields null: 31*(31*(31*1+0)+0)+0 = 29791.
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
        // An exact class match is used rather than instanceof, so a subclass instance never equals
        // a base instance and equals stays symmetric.
        if (getClass() != obj.getClass()) {
            return false;
        }
        SmallPrintWelcomeReward other = (SmallPrintWelcomeReward) obj;
        // Two nulls count as equal, but a null against a non-null does not.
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
        // String concatenation prints any null field as the text null.
        return "SmallPrintWelcomeReward [preferencesNotAvailable=" + preferencesNotAvailable + ", reservationInfo=" + reservationInfo + ", creditCardToGuarantee="
                + creditCardToGuarantee + "]";
    }

}
