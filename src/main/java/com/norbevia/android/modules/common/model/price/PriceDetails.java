/*
 * Represents a displayable price as prefix, formatted value and postfix strings together with an
 * Integer value. Equality, hashing and toString look only at the integer value, so two prices with
 * the same value but different text compare equal. The nested PriceDetailsReservationRooms keeps
 * its own Double value and forwards its text accessors to a private PriceDetails instance.
 */
package com.norbevia.android.modules.common.model.price;

import java.io.Serializable;

public class PriceDetails implements Serializable {

    private String prefix;
    private String formattedValue;
    private String postfix;

    private Integer value;

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public String getFormattedValue() {
        return formattedValue;
    }

    public void setFormattedValue(String formattedValue) {
        this.formattedValue = formattedValue;
    }

    public String getPostfix() {
        return postfix;
    }

    public void setPostfix(String postfix) {
        this.postfix = postfix;
    }

    public Integer getValue() {
        return value;
    }

    public void setValue(Integer value) {
        this.value = value;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Hashes only value, which keeps it consistent with equals; a null value gives 31 * 1 + 0
        // = 31.
        result = prime * result + ((value == null) ? 0 : value.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (!(obj instanceof PriceDetails))
            return false;
        PriceDetails other = (PriceDetails)obj;
        if (value == null) {
            if (other.value != null)
                return false;
        } else if (!value.equals(other.value))
            return false;
        return true;
    }

    @Override
    public String toString() {
        // Leaves out prefix, formattedValue and postfix, matching what equals compares.
        return "PriceDetails [value=" + value + "]";
    }

    /**
     * Does not extend PriceDetails and has no equals or hashCode of its own, so two instances
     * compare by identity.
     */
    public static class PriceDetailsReservationRooms implements Serializable {

        /**
         * Kept apart from the wrapped object's Integer value, which nothing in this class sets, so
         * that value stays null.
         */
        private Double value;
        /**
         * Created when the object is built, so the forwarding accessors never reach a null
         * delegate.
         */
        private PriceDetails priceDetails = new PriceDetails();

        public String getPrefix() {
            return priceDetails.getPrefix();
        }

        public void setPrefix(String prefix) {
            priceDetails.setPrefix(prefix);
        }

        public String getFormattedValue() {
            return priceDetails.getFormattedValue();
        }

        public void setFormattedValue(String formattedValue) {
            priceDetails.setFormattedValue(formattedValue);
        }

        public String getPostfix() {
            return priceDetails.getPostfix();
        }

        public void setPostfix(String postfix) {
            priceDetails.setPostfix(postfix);
        }

        public Double getValue() {
            return value;
        }

        public void setValue(Double value) {
            this.value = value;
        }

    }

}
