/*
 * Holds a total price as preformatted strings read from JSON: a label, an amount, a short policy
 * description, an amount in a second currency and a conversion caveat. The amounts arrive already
 * formatted, so no arithmetic or currency logic runs here, and each value is passed through as
 * received. Every field may be null, and equality, hashing and the string form cover all five
 * fields in the constructor's order.
 */
package com.norbevia.android.logic.api.reservation.details.model.remote.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class TotalPrice implements Serializable {
    private final String currencyConversionCaveatMessage;
    private final String formattedAmount;
    /**
     * This second formatted amount is independent of formattedAmount, and nothing here checks that
     * the two agree.
     */
    private final String formattedAmountPosuCurrency;
    private final String label;
    private final String shortPolicyDescription;

    @JsonCreator
    public TotalPrice(@JsonProperty("label") String label, @JsonProperty("formattedAmount") String formattedAmount, @JsonProperty("shortPolicyDescription") String shortPolicyDescription, @JsonProperty("formattedAmountPosuCurrency") String formattedAmountPosuCurrency, @JsonProperty("currencyConversionCaveatMessage") String currencyConversionCaveatMessage) {
        this.label = label;
        this.formattedAmount = formattedAmount;
        this.shortPolicyDescription = shortPolicyDescription;
        this.formattedAmountPosuCurrency = formattedAmountPosuCurrency;
        this.currencyConversionCaveatMessage = currencyConversionCaveatMessage;
    }

    public final String getCurrencyConversionCaveatMessage() {
        return this.currencyConversionCaveatMessage;
    }

    public final String getFormattedAmount() {
        return this.formattedAmount;
    }

    public final String getFormattedAmountPosuCurrency() {
        return this.formattedAmountPosuCurrency;
    }

    public final String getLabel() {
        return this.label;
    }

    public final String getShortPolicyDescription() {
        return this.shortPolicyDescription;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TotalPrice)) return false;
        TotalPrice totalPrice = (TotalPrice) o;
        // The fields are compared in constructor order, and the first mismatch returns false.
        if (!Intrinsics.areEqual(this.label, totalPrice.label)) return false;
        if (!Intrinsics.areEqual(this.formattedAmount, totalPrice.formattedAmount)) return false;
        if (!Intrinsics.areEqual(this.shortPolicyDescription, totalPrice.shortPolicyDescription)) return false;
        if (!Intrinsics.areEqual(this.formattedAmountPosuCurrency, totalPrice.formattedAmountPosuCurrency)) return false;
        if (!Intrinsics.areEqual(this.currencyConversionCaveatMessage, totalPrice.currencyConversionCaveatMessage)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // The five fields fold in constructor order with a multiplier of 31, and a null field
        // counts as 0, so an all-null price hashes to 0.
        int result = (this.label == null ? 0 : this.label.hashCode()) * 31;
        result = (result + (this.formattedAmount == null ? 0 : this.formattedAmount.hashCode())) * 31;
        result = (result + (this.shortPolicyDescription == null ? 0 : this.shortPolicyDescription.hashCode())) * 31;
        result = (result + (this.formattedAmountPosuCurrency == null ? 0 : this.formattedAmountPosuCurrency.hashCode())) * 31;
        result += (this.currencyConversionCaveatMessage == null ? 0 : this.currencyConversionCaveatMessage.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "TotalPrice(" +
                "label=" + this.label + ", " +
                "formattedAmount=" + this.formattedAmount + ", " +
                "shortPolicyDescription=" + this.shortPolicyDescription + ", " +
                "formattedAmountPosuCurrency=" + this.formattedAmountPosuCurrency + ", " +
                "currencyConversionCaveatMessage=" + this.currencyConversionCaveatMessage + ")";
    }
}
