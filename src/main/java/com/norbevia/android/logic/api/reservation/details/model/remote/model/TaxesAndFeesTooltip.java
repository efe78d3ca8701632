/*
 * Holds a tooltip read from JSON: the text to show and a URL, each possibly null. Both are fixed
 * at construction, and both are used for comparing, hashing and printing.
 */
package com.norbevia.android.logic.api.reservation.details.model.remote.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class TaxesAndFeesTooltip implements Serializable {
    private final String tooltipText;
    private final String url;

    @JsonCreator
    public TaxesAndFeesTooltip(@JsonProperty("tooltipText") String tooltipText, @JsonProperty("url") String url) {
        this.tooltipText = tooltipText;
        this.url = url;
    }

    public final String getTooltipText() {
        return this.tooltipText;
    }

    public final String getUrl() {
        return this.url;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TaxesAndFeesTooltip)) return false;
        TaxesAndFeesTooltip taxesAndFeesTooltip = (TaxesAndFeesTooltip) o;
        // A null tooltipText equals only another null tooltipText.
        if (!Intrinsics.areEqual(this.tooltipText, taxesAndFeesTooltip.tooltipText)) return false;
        if (!Intrinsics.areEqual(this.url, taxesAndFeesTooltip.url)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Field order matters because only the first field is multiplied by 31. For example, text
        // "a" with a null url gives 97 * 31 = 3007, while url "a" with null text gives 97.
        int result = (this.tooltipText == null ? 0 : this.tooltipText.hashCode()) * 31;
        result += (this.url == null ? 0 : this.url.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "TaxesAndFeesTooltip(" +
                "tooltipText=" + this.tooltipText + ", " +
                "url=" + this.url + ")";
    }
}
