/*
 * Value object pairing a title with an alternative property name. equals and hashCode both cover
 * the two fields and accept nulls, so instances can serve as set members or map keys as long as
 * neither field changes afterwards.
 */
package com.norbevia.android.modules.hoteldetails.model;

import java.io.Serializable;

/**
 * Holds an alternative property name and its title.
 */

public class SmallPrintAlternativePropertyNames implements Serializable {

    private String title;

    private String alternativePropertyName;

    public SmallPrintAlternativePropertyNames() {

    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAlternativePropertyName() {
        return alternativePropertyName;
    }

    public void setAlternativePropertyName(String alternativePropertyName) {
        this.alternativePropertyName = alternativePropertyName;
    }

    /**
     * Combines alternativePropertyName first and title second, counting null as 0. Both null gives
     * 31 * 31 = 961, and swapping the two values between fields generally changes the result.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result
                + ((alternativePropertyName == null) ? 0 : alternativePropertyName.hashCode());
        result = prime * result + ((title == null) ? 0 : title.hashCode());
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
        // Requires an exact class match, so subclass instances are never equal to this type.
        if (getClass() != obj.getClass()) {
            return false;
        }
        SmallPrintAlternativePropertyNames other = (SmallPrintAlternativePropertyNames) obj;
        // Each field must be null on both sides or agree under String.equals. A null and an empty
        // string are therefore different, and the method returns at the first mismatch.
        if (alternativePropertyName == null) {
            if (other.alternativePropertyName != null) {
                return false;
            }
        } else if (!alternativePropertyName.equals(other.alternativePropertyName)) {
            return false;
        }

        if (title == null) {
            if (other.title != null) {
                return false;
            }
        } else if (!title.equals(other.title)) {
            return false;
        }
        return true;
    }

    /**
     * Prints title before alternativePropertyName, the reverse of the order hashCode reads them
     * in.
     */
    @Override
    public String toString() {
        return "SmallPrintAlternativePropertyNames [title=" + title + ", alternativePropertyName="
                + alternativePropertyName + "]";
    }

}
