/*
 * Holds the six texts of a mandatory-fees section: a title, an intro, and texts for taxes,
 * deposits, fees and fees in booking. It is a mutable, serializable value. Setters store any
 * String, including null. equals, hashCode and toString all cover the same six fields, so two
 * instances are equal only when each pair of strings is both null or identical character for
 * character.
 */
package com.norbevia.android.modules.hoteldetails.model;

import java.io.Serializable;

public class SmallPrintMandatoryFees implements Serializable {

    private String title;
    private String intro;
    private String mandatoryTaxes;
    private String mandatoryDeposits;
    /**
     * This field holds plain text, unlike the field of the same name in SmallPrintContent, which
     * holds a whole SmallPrintMandatoryFees object.
     */
    private String mandatoryFees;
    private String mandatoryFeesInBooking;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getMandatoryTaxes() {
        return mandatoryTaxes;
    }

    public void setMandatoryTaxes(String mandatoryTaxes) {
        this.mandatoryTaxes = mandatoryTaxes;
    }

    public String getMandatoryDeposits() {
        return mandatoryDeposits;
    }

    public void setMandatoryDeposits(String mandatoryDeposits) {
        this.mandatoryDeposits = mandatoryDeposits;
    }

    public String getMandatoryFees() {
        return mandatoryFees;
    }

    public void setMandatoryFees(String mandatoryFees) {
        this.mandatoryFees = mandatoryFees;
    }

    public String getMandatoryFeesInBooking() {
        return mandatoryFeesInBooking;
    }

    public void setMandatoryFeesInBooking(String mandatoryFeesInBooking) {
        this.mandatoryFeesInBooking = mandatoryFeesInBooking;
    }

    @Override
    public int hashCode() {
        // Combines the six string hashes in alphabetical field order as 31 * result + h, with null
        // adding 0. Example: all fields null gives 31^6 = 887503681, which still fits in an int.
        // Setting only title to "A" adds "A".hashCode() = 65 at the last step, giving 887503746.
        final int prime = 31;
        // Because the fields are mutable, changing one after the object is stored in a hash-based
        // collection leaves it unreachable there.
        int result = 1;
        result = prime * result + ((intro == null) ? 0 : intro.hashCode());
        result = prime * result + ((mandatoryDeposits == null) ? 0 : mandatoryDeposits.hashCode());
        result = prime * result + ((mandatoryFees == null) ? 0 : mandatoryFees.hashCode());
        result = prime * result + ((mandatoryFeesInBooking == null) ? 0 : mandatoryFeesInBooking.hashCode());
        result = prime * result + ((mandatoryTaxes == null) ? 0 : mandatoryTaxes.hashCode());
        result = prime * result + ((title == null) ? 0 : title.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        // getClass demands an exact class match, so subclasses never compare equal to this type.
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        SmallPrintMandatoryFees other = (SmallPrintMandatoryFees) obj;
        // Each block is a null-safe, case-sensitive String comparison that returns false at the
        // first differing field. A null field matches only another null, never an empty string.
        if (intro == null) {
            if (other.intro != null)
                return false;
        } else if (!intro.equals(other.intro))
            return false;
        if (mandatoryDeposits == null) {
            if (other.mandatoryDeposits != null)
                return false;
        } else if (!mandatoryDeposits.equals(other.mandatoryDeposits))
            return false;
        if (mandatoryFees == null) {
            if (other.mandatoryFees != null)
                return false;
        } else if (!mandatoryFees.equals(other.mandatoryFees))
            return false;
        if (mandatoryFeesInBooking == null) {
            if (other.mandatoryFeesInBooking != null)
                return false;
        } else if (!mandatoryFeesInBooking.equals(other.mandatoryFeesInBooking))
            return false;
        if (mandatoryTaxes == null) {
            if (other.mandatoryTaxes != null)
                return false;
        } else if (!mandatoryTaxes.equals(other.mandatoryTaxes))
            return false;
        if (title == null) {
            if (other.title != null)
                return false;
        } else if (!title.equals(other.title))
            return false;
        return true;
    }

    @Override
    public String toString() {
        // Prints the fields in declaration order, not the hash order, and shows null fields as
        // "null".
        return "SmallPrintMandatoryFees [title=" + title + ", intro=" + intro + ", mandatoryTaxes=" + mandatoryTaxes + ", mandatoryDeposits=" + mandatoryDeposits
                + ", mandatoryFees=" + mandatoryFees + ", mandatoryFeesInBooking=" + mandatoryFeesInBooking + "]";
    }

}
