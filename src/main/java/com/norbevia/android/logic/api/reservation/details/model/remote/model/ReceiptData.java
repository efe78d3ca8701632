/*
 * Immutable value pairing a receipt address under JSON key receiptURL with a button caption under
 * buttonCaption, both plain strings set by Jackson through the annotated constructor. The
 * constructor parameter is spelled receiptUrl, while the field and the JSON key keep receiptURL.
 * Equality and hashing use both fields with null-safe comparison, and toString prints them in
 * field order.
 */
package com.norbevia.android.logic.api.reservation.details.model.remote.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class ReceiptData implements Serializable {
    private final String receiptURL;
    private final String buttonCaption;

    @JsonCreator
    public ReceiptData(@JsonProperty("receiptURL") String receiptUrl, @JsonProperty("buttonCaption") String buttonCaption) {
        this.receiptURL = receiptUrl;
        this.buttonCaption = buttonCaption;
    }

    public final String getButtonCaption() {
        return this.buttonCaption;
    }

    public final String getReceiptURL() {
        return this.receiptURL;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ReceiptData)) {
            return false;
        }
        ReceiptData receiptData = (ReceiptData) obj;
        if (!Intrinsics.areEqual(this.receiptURL, receiptData.receiptURL)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.buttonCaption, receiptData.buttonCaption)) {
            return false;
        }
        return true;
    }

    /**
     * Gives receiptURL.hashCode()*31 + buttonCaption.hashCode(), with null counted as 0; for
     * example a null URL and caption "A" give 0*31 + 65 = 65.
     */
    public int hashCode() {
        String receiptUrl = this.receiptURL;
        int i = 0;
        int hashCode = (receiptUrl == null ? 0 : receiptUrl.hashCode()) * 31;
        String buttonCaption = this.buttonCaption;
        if (buttonCaption != null) {
            i = buttonCaption.hashCode();
        }
        return hashCode + i;
    }

    @Override
    public String toString() {
        return "ReceiptData(receiptURL=" + this.receiptURL + ", buttonCaption=" + this.buttonCaption + ")";
    }
}
