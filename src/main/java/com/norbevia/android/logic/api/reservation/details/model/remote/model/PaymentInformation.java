/*
 * Mutable, Serializable holder for the name on a card, its number and its type, all kept as plain
 * strings with getters and setters and compared by value. The four-argument constructor assigns
 * the fields directly. The mask-taking constructor nulls the selected arguments and forwards them,
 * and the no-argument constructor forwards with every bit set, so an empty instance starts with
 * all four fields null. equals, hashCode and toString use all four fields in declaration order.
 */
package com.norbevia.android.logic.api.reservation.details.model.remote.model;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PaymentInformation implements Serializable {

    /**
     * No field is validated or normalised, and the setters overwrite values without checks, so any
     * field may be null.
     */
    private String firstNameOnCard;

    private String lastNameOnCard;

    private String creditCardNumber;

    private String creditCardType;

    public PaymentInformation(String firstNameOnCard, String lastNameOnCard, String creditCardNumber, String creditCardType) {
        this.firstNameOnCard = firstNameOnCard;
        this.lastNameOnCard = lastNameOnCard;
        this.creditCardNumber = creditCardNumber;
        this.creditCardType = creditCardType;
    }

    public final String getCreditCardNumber() {
        return this.creditCardNumber;
    }

    public final String getCreditCardType() {
        return this.creditCardType;
    }

    public final String getFirstNameOnCard() {
        return this.firstNameOnCard;
    }

    public final String getLastNameOnCard() {
        return this.lastNameOnCard;
    }

    public final void setCreditCardNumber(String creditCardNumber) {
        this.creditCardNumber = creditCardNumber;
    }

    public final void setCreditCardType(String creditCardType) {
        this.creditCardType = creditCardType;
    }

    public final void setFirstNameOnCard(String firstNameOnCard) {
        this.firstNameOnCard = firstNameOnCard;
    }

    public final void setLastNameOnCard(String lastNameOnCard) {
        this.lastNameOnCard = lastNameOnCard;
    }

    // Default-arguments constructor: each set bit in the mask replaces the matching argument with null
    public PaymentInformation(String firstNameOnCard, String lastNameOnCard, String creditCardNumber, String creditCardType, int defaultsMask, DefaultConstructorMarker marker) {
        // Bits 1, 2, 4 and 8 select the first name, last name, card number and card type. A mask
        // of 5 (1 + 4) nulls the first name and the card number and keeps the other two arguments.
        this((defaultsMask & 1) != 0 ? null : firstNameOnCard, (defaultsMask & 2) != 0 ? null : lastNameOnCard,
                (defaultsMask & 4) != 0 ? null : creditCardNumber, (defaultsMask & 8) != 0 ? null : creditCardType);
    }

    public PaymentInformation() {
        // 15 is 1 + 2 + 4 + 8, so all four fields end up null. The marker is passed as null and is
        // never read.
        this((String)null, (String)null, (String)null, (String)null, 15, (DefaultConstructorMarker)null);
    }

    /**
     * Because the fields are mutable, an instance used as a HashMap key or HashSet element must
     * not be changed afterwards, or its equals and hashCode results shift.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof PaymentInformation)) {
            return false;
        } else {
            PaymentInformation that = (PaymentInformation)other;
            if (!Intrinsics.areEqual(this.firstNameOnCard, that.firstNameOnCard)) {
                return false;
            } else if (!Intrinsics.areEqual(this.lastNameOnCard, that.lastNameOnCard)) {
                return false;
            } else if (!Intrinsics.areEqual(this.creditCardNumber, that.creditCardNumber)) {
                return false;
            } else {
                if (!Intrinsics.areEqual(this.creditCardType, that.creditCardType)) {
                    return false;
                }

                return true;
            }
        }
    }

    /**
     * A null field adds 0 at its position. With only the card type set, the result is that
     * string's hash, since the three leading zeros stay 0 through each multiplication.
     */
    public int hashCode() {
        String firstName = this.firstNameOnCard;
        int typeHash = 0;
        int result;
        if (firstName != null) {
            result = firstName.hashCode();
        } else {
            result = 0;
        }

        result = (result * 31);
        String lastName = this.lastNameOnCard;
        if (lastName != null) {
            result += lastName.hashCode();
        } else {
            result += 0;
        }

        result = (result * 31);
        String cardNumber = this.creditCardNumber;
        if (cardNumber != null) {
            result += cardNumber.hashCode();
        } else {
            result += 0;
        }

        result = (result * 31);
        String cardType = this.creditCardType;
        if (cardType != null) {
            typeHash = cardType.hashCode();
        }

        return result + typeHash;
    }

    public String toString() {
        return "PaymentInformation(firstNameOnCard=" + this.firstNameOnCard + ", lastNameOnCard=" + this.lastNameOnCard + ", creditCardNumber=" + this.creditCardNumber + ", creditCardType=" + this.creditCardType + ")";
    }

}
