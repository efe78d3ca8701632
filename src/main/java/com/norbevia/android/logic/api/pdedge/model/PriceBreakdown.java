/*
 * Immutable price breakdown that Jackson builds from the JSON keys title, lineItems and total
 * through the annotated constructor. The constructor rejects null for all three values, so equals,
 * hashCode and toString can use the fields without null checks.
 */
package com.norbevia.android.logic.api.pdedge.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class PriceBreakdown implements Serializable {

    private final List<LineItems> lineItems;
    private final String title;
    private final Total          total;

    @JsonCreator
    public PriceBreakdown(@JsonProperty("title") final String title, @JsonProperty("lineItems") final List<LineItems> lineItems, @JsonProperty("total") final Total total) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(lineItems, "lineItems");
        Intrinsics.checkNotNullParameter(total, "total");
        this.title = title;
        this.lineItems = lineItems;
        this.total = total;
    }

    public final List<LineItems> getLineItems() {
        return lineItems;
    }

    public final String getTitle() {
        return title;
    }

    public final Total getTotal() {
        return total;
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PriceBreakdown)) {
            return false;
        }
        final PriceBreakdown priceBreakdown = (PriceBreakdown)other;
        if (!Intrinsics.areEqual(title, priceBreakdown.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(lineItems, priceBreakdown.lineItems)) {
            return false;
        }
        if (!Intrinsics.areEqual(total, priceBreakdown.total)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier fold in the same field order as equals: if title, lineItems and
        // total hash to 1, 2 and 3, the result is (1*31+2)*31+3 = 1026.
        return ((((title.hashCode() * 31) + lineItems.hashCode()) * 31) + total.hashCode());
    }

    @Override
    public String toString() {
        return "PriceBreakdown(title=" + title + ", lineItems=" + lineItems + ", total=" + total + ")";
    }
}
