/*
 * Immutable value for one row of a payment schedule: a label plus two preformatted amount strings,
 * one under formattedAmount and one under formattedAmountPosuCurrency. Jackson creates it through
 * the annotated constructor from JSON keys of the same names, and any missing key leaves its field
 * null. The strings are kept as received, with no parsing or arithmetic. equals, hashCode and
 * toString each cover all three fields in declaration order.
 */
package com.norbevia.android.logic.api.reservation.details.model.remote.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class PaymentScheduleItem implements Serializable {
    private final String label;
    private final String formattedAmount;
    private final String formattedAmountPosuCurrency;

    @JsonCreator
    public PaymentScheduleItem(@JsonProperty("label") String label,
                               @JsonProperty("formattedAmount") String formattedAmount,
                               @JsonProperty("formattedAmountPosuCurrency") String formattedAmountPosuCurrency) {
        this.label = label;
        this.formattedAmount = formattedAmount;
        this.formattedAmountPosuCurrency = formattedAmountPosuCurrency;
    }

    public final String getFormattedAmount() {
        return formattedAmount;
    }

    public final String getFormattedAmountPosuCurrency() {
        return formattedAmountPosuCurrency;
    }

    public final String getLabel() {
        return label;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PaymentScheduleItem)) {
            return false;
        }
        PaymentScheduleItem paymentScheduleItem = (PaymentScheduleItem) o;
        // Fields are compared in declaration order and the first mismatch returns false; nulls go
        // through Intrinsics.areEqual, so two items whose fields are all null are equal.
        if (!Intrinsics.areEqual(label, paymentScheduleItem.label)) {
            return false;
        }
        if (!Intrinsics.areEqual(formattedAmount, paymentScheduleItem.formattedAmount)) {
            return false;
        }
        if (!Intrinsics.areEqual(formattedAmountPosuCurrency, paymentScheduleItem.formattedAmountPosuCurrency)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String label = this.label;
        // Computes (label*31 + formattedAmount)*31 + formattedAmountPosuCurrency from String hash
        // codes, each null counting as 0; label "A" with both amounts null gives 65*31 = 2015,
        // then 2015*31 = 62465.
        int i = (label == null ? 0 : label.hashCode()) * 31;
        String formattedAmount = this.formattedAmount;
        int i1 = (i + (formattedAmount == null ? 0 : formattedAmount.hashCode())) * 31;
        String formattedAmountPosuCurrency = this.formattedAmountPosuCurrency;
        return i1 + (formattedAmountPosuCurrency != null ? formattedAmountPosuCurrency.hashCode() : 0);
    }

    @Override
    public String toString() {
        // String concatenation prints a null field as the text null, so an empty item still
        // produces a complete line.
        return "PaymentScheduleItem(label=" + this.label + ", formattedAmount=" + this.formattedAmount + ", formattedAmountPosuCurrency=" + this.formattedAmountPosuCurrency + ")";
    }
}
