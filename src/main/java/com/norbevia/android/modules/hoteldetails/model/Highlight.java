/*
 * Models one highlight shown for a hotel offer as a description, an enabled flag and a string id,
 * with value-based equals and hashCode over all three fields. The nested enum supplies fixed id
 * strings for well-known highlight kinds; the id field itself is a free String.
 */
package com.norbevia.android.modules.hoteldetails.model;

import java.io.Serializable;

public class Highlight implements Serializable {

    /**
     * Each constant's idValue is the same text as its constant name, so getIdValue() returns the
     * same string as name() for all five.
     */
    public static enum PredefinedIds {
        RATE_NON_REFUNDABLE("RATE_NON_REFUNDABLE"),
        FREE_CANCELLATION("FREE_CANCELLATION"),
        LOWEST_PRICE_GUARANTEED("LOWEST_PRICE_GUARANTEED"),
        BREAKFAST_INCLUDED("BREAKFAST_INCLUDED"),
        PAY_AT_HOTEL("PAY_AT_HOTEL");

        private final String idValue;

        private PredefinedIds(String idValue) {
            this.idValue = idValue;
        }

        public String getIdValue() {
            return idValue;
        }
    }

    private String  description;
    private boolean enabled;
    private String id;

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((description == null) ? 0 : description.hashCode());
        // 1231 and 1237 are the values Boolean.hashCode uses for true and false, so the flag
        // changes the hash the same way a boxed Boolean would.
        result = prime * result + (enabled ? 1231 : 1237);
        result = prime * result + ((id == null) ? 0 : id.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        Highlight other = (Highlight)obj;
        if (description == null) {
            if (other.description != null) {
                return false;
            }
        } else if (!description.equals(other.description)) {
            return false;
        }
        // The primitive flag is compared directly; a highlight that is disabled never equals an
        // otherwise identical enabled one.
        if (enabled != other.enabled) {
            return false;
        }
        if (id == null) {
            if (other.id != null) {
                return false;
            }
        } else if (!id.equals(other.id)) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "Highlight [description=" + description + ", enabled=" + enabled + ", id=" + id + "]";
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

}
