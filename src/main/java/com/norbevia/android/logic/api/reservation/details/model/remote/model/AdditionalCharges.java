/*
 * Mutable holder for three Price amounts that are read and written through plain getters and
 * setters. It has only the implicit no-argument constructor, so every field starts null until a
 * setter runs, and it implements Serializable so it can be written as part of a larger serialized
 * object graph.
 */
package com.norbevia.android.logic.api.reservation.details.model.remote.model;

import java.io.Serializable;

@SuppressWarnings({"PMD.ImmutableField", "PMD.SingularField", "unused"})
public class AdditionalCharges implements Serializable {

    // These fields are package-private, so code in this package can assign them directly without
    // going through the setters.
    Price refundableDamageDeposit;
    Price structuredStayCollectedFees;
    Price totalIncludingAdditionalCharges;

    public Price getRefundableDamageDeposit() {
        return refundableDamageDeposit;
    }

    public Price getStructuredStayCollectedFees() {
        return structuredStayCollectedFees;
    }

    public Price getTotalIncludingAdditionalCharges() {
        return totalIncludingAdditionalCharges;
    }

    public void setRefundableDamageDeposit(Price refundableDamageDepositPrice) {
        this.refundableDamageDeposit = refundableDamageDepositPrice;
    }

    public void setStructuredStayCollectedFees(Price structuredStayCollectedFees) {
        this.structuredStayCollectedFees = structuredStayCollectedFees;
    }

    public void setTotalIncludingAdditionalCharges(Price totalIncludingAdditionalCharges) {
        this.totalIncludingAdditionalCharges = totalIncludingAdditionalCharges;
    }
}
