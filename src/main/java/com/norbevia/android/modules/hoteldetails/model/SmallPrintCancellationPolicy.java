/*
 * Holds two cancellation policy texts, cancelPolicy and cancelPolicyCanvary, as a value object
 * whose equals and hashCode cover both fields and accept nulls.
 */
package com.norbevia.android.modules.hoteldetails.model;

import java.io.Serializable;

/**
 * Holds the cancellation policy texts of a hotel.
 */

public class SmallPrintCancellationPolicy implements Serializable {

    private String cancelPolicyCanvary;

    private String cancelPolicy;

    public SmallPrintCancellationPolicy() {

    }

    public String getCancelPolicy() {
        return cancelPolicy;
    }

    public void setCancelPolicy(String cancelPolicy) {
        this.cancelPolicy = cancelPolicy;
    }

    public String getCancelPolicyCanvary() {
        return cancelPolicyCanvary;
    }

    public void setCancelPolicyCanvary(String cancelPolicyCanvary) {
        this.cancelPolicyCanvary = cancelPolicyCanvary;
    }

    @Override
    public int hashCode() {
        // Combines cancelPolicy first and cancelPolicyCanvary second, counting each null as 0.
        // Both null gives 961, and moving a text from one field to the other generally changes the
        // hash.
        final int prime = 31;
        int result = 1;
        result = prime * result
                + ((cancelPolicy == null) ? 0 : cancelPolicy.hashCode());
        result = prime * result + ((cancelPolicyCanvary == null) ? 0 : cancelPolicyCanvary.hashCode());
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
        // Requires an exact class match, so subclass instances never compare equal.
        if (getClass() != obj.getClass()) {
            return false;
        }
        SmallPrintCancellationPolicy other = (SmallPrintCancellationPolicy) obj;
        // Fields count as equal only when both are null or String.equals agrees. cancelPolicy is
        // checked before cancelPolicyCanvary, and the method returns false at the first mismatch.
        if (cancelPolicy == null) {
            if (other.cancelPolicy != null) {
                return false;
            }
        } else if (!cancelPolicy.equals(other.cancelPolicy)) {
            return false;
        }

        if (cancelPolicyCanvary == null) {
            if (other.cancelPolicyCanvary != null) {
                return false;
            }
        } else if (!cancelPolicyCanvary.equals(other.cancelPolicyCanvary)) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "SmallPrintCancellationPolicy [cancelPolicy=" + cancelPolicy + ", cancelPolicyCanvary=" + cancelPolicyCanvary + "]";
    }
}
