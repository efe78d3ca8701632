/*
 * An immutable pair of non-null label and price strings that Jackson builds from the JSON
 * properties "label" and "price". It is Serializable and compares and hashes by both strings.
 */
package com.norbevia.android.logic.api.pdedge.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

/**
 * This represents the price total section element.
 */
public final class Total implements Serializable {

    private final String label;
    private final String price;

    @JsonCreator
    public Total(@JsonProperty("label") String label, @JsonProperty("price") String price) {
        // These checks throw if either value is null, so a JSON payload that omits or nulls either
        // property fails to construct a Total.
        Intrinsics.checkNotNullParameter(label, "label");
        Intrinsics.checkNotNullParameter(price, "price");
        this.label = label;
        this.price = price;
    }

    public final String getLabel() {
        return this.label;
    }

    public final String getPrice() {
        // The price is kept as the raw string from the payload; no parsing or currency handling is
        // done here.
        return this.price;
    }

    public String toString() {
        return "Total(label=" + this.label + ", price=" + this.price + ")";
    }

    @Override
    public int hashCode() {
        // No null guards are needed here: the constructor rejects null and both fields are final.
        int labelHash = this.label.hashCode();
        return labelHash * 31 + this.price.hashCode();
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof Total) {
                Total total = (Total) o;
                if (Intrinsics.areEqual(this.label, total.label) && Intrinsics.areEqual(this.price, total.price)) {
                    return true;
                }

                return false;
            }

            return false;
        } else {
            return true;
        }
    }
}
