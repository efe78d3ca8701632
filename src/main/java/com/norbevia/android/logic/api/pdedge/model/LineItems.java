/*
 * Immutable, serializable priced row made of a label, optional fee details and a price, all kept
 * as strings and filled by Jackson through the annotated constructor, which maps each JSON key to
 * the parameter of the same name.
 */
package com.norbevia.android.logic.api.pdedge.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public final class LineItems implements Serializable {

    private final String feeDetails;
    private final String label;
    private final String price;

    @JsonCreator
	public LineItems(@JsonProperty("label") String label,
                     @JsonProperty("feeDetails") String feeDetails,
                     @JsonProperty("price") String price) {
        this.label = label;
        this.feeDetails = feeDetails;
        this.price = price;
    }

    public final String getFeeDetails() {
        return feeDetails;
    }

    public final String getLabel() {
        return label;
    }

    public final String getPrice() {
        return price;
    }

    @Override
    public String toString() {
        return "LineItems(label=" + label + ", feeDetails=" + feeDetails + ", price=" + price + ")";
    }

    @Override
    public int hashCode() {
        // label and price are dereferenced without a null check here and in equals, so both must
        // be non-null; a null feeDetails adds 0 to the hash.
        int result = this.label.hashCode();
        result = 31 * result + (this.feeDetails == null ? 0 : this.feeDetails.hashCode());
        result = 31 * result + this.price.hashCode();
        return result;
    }

    @SuppressWarnings("StringEquality")
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof LineItems)) return false;
        final LineItems other = (LineItems) o;
        if (!this.label.equals(other.label)) return false;
        if (this.feeDetails == null ? other.feeDetails != null : !this.feeDetails.equals(other.feeDetails))
            return false;
        if (!this.price.equals(other.price)) return false;
        return true;
    }
}
