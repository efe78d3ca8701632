/*
 * Holds a price as an integer value plus display strings (formatted text, prefix and postfix) in a
 * serializable bean. Equality, hashing and toString look only at the integer value, so two
 * instances with different formatting but the same value count as equal and fall into the same
 * hash bucket.
 */
package com.norbevia.android.logic.api.search.model;

import java.io.Serializable;

/**
 * Price details containing information about numeric value of the price and various formattings.
 */
public class PriceDetails implements Serializable {

    private String formattedValue;
    private String postfix;
    private String prefix;
    private Integer value;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof PriceDetails)) {
            return false;
        }
        PriceDetails other = (PriceDetails) obj;
        // A null value matches only another null value; the formatting fields never affect the
        // result.
        if (value == null) {
            if (other.value != null) {
                return false;
            }
        } else if (!value.equals(other.value)) {
            return false;
        }
        return true;
    }

    public String getFormattedValue() {
        return formattedValue;
    }

    public String getPostfix() {
        return postfix;
    }

    public String getPrefix() {
        return prefix;
    }

    public Integer getValue() {
        return value;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Example: value 120 gives 31 * 1 + 120 = 151, and a null value gives 31.
        result = prime * result + ((value == null) ? 0 : value.hashCode());
        return result;
    }

    public void setFormattedValue(String formattedValue) {
        this.formattedValue = formattedValue;
    }

    public void setPostfix(String postfix) {
        this.postfix = postfix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public void setValue(Integer value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "PriceDetails [value=" + value + "]";
    }

}
