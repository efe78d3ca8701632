/*
 * Holds a titled set of four sub-categories for a hotel's at-a-glance section: key facts,
 * travelling with others and transport carry Attribute entries, while other information carries
 * plain strings. It is a mutable bean filled through setters after the no-argument constructor,
 * and every field is null until set. Equality, hash code and text form all cover the same five
 * fields, so two instances with a matching title and matching sub-categories compare equal.
 */
package com.norbevia.android.logic.api.hoteldetails.model;

import java.io.Serializable;

public class AtAGlance implements Serializable {

    /**
     * The three Attribute-typed sub-categories and the String-typed one differ only in element
     * type, so passing one kind to a setter that expects the other will not compile.
     */
    private AtGlanceSubCategory<Attribute> keyFactsAttributes;
    private AtGlanceSubCategory<String> otherInformationAttributes;
    private AtGlanceSubCategory<Attribute> transportAttributes;
    private AtGlanceSubCategory<Attribute> travellingWithOthersAttributes;
    private String title;

    public AtAGlance() {
        super();
    }

    /**
     * Uses getClass rather than instanceof, so a subclass instance never equals an AtAGlance even
     * with identical fields. Each field is compared null-safely, with two nulls counting as equal,
     * and non-null sub-categories defer to their own equals.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        AtAGlance other = (AtAGlance) obj;
        if (keyFactsAttributes == null) {
            if (other.keyFactsAttributes != null)
                return false;
        } else if (!keyFactsAttributes.equals(other.keyFactsAttributes))
            return false;
        if (otherInformationAttributes == null) {
            if (other.otherInformationAttributes != null)
                return false;
        } else if (!otherInformationAttributes.equals(other.otherInformationAttributes))
            return false;
        if (title == null) {
            if (other.title != null)
                return false;
        } else if (!title.equals(other.title))
            return false;
        if (transportAttributes == null) {
            if (other.transportAttributes != null)
                return false;
        } else if (!transportAttributes.equals(other.transportAttributes))
            return false;
        if (travellingWithOthersAttributes == null) {
            if (other.travellingWithOthersAttributes != null)
                return false;
        } else if (!travellingWithOthersAttributes.equals(other.travellingWithOthersAttributes))
            return false;
        return true;
    }

    public AtGlanceSubCategory<Attribute> getKeyFactsAttributes() {
        return keyFactsAttributes;
    }

    public AtGlanceSubCategory<String> getOtherInformationAttributes() {
        return otherInformationAttributes;
    }

    public String getTitle() {
        return title;
    }

    public AtGlanceSubCategory<Attribute> getTransportAttributes() {
        return transportAttributes;
    }

    public AtGlanceSubCategory<Attribute> getTravellingWithOthersAttributes() {
        return travellingWithOthersAttributes;
    }

    /**
     * Folds in the same fields that equals checks, in a fixed order, using the usual 31 multiplier
     * and 0 for null, so equal objects get equal hashes. With all five fields null the result is 1
     * multiplied by 31 five times, which is 28629151. Every field has a setter, so changing one
     * after the object is stored in a hash-based collection leaves it under a stale hash.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((keyFactsAttributes == null) ? 0 : keyFactsAttributes.hashCode());
        result = prime * result + ((otherInformationAttributes == null) ? 0 : otherInformationAttributes.hashCode());
        result = prime * result + ((title == null) ? 0 : title.hashCode());
        result = prime * result + ((transportAttributes == null) ? 0 : transportAttributes.hashCode());
        result = prime * result + ((travellingWithOthersAttributes == null) ? 0 : travellingWithOthersAttributes.hashCode());
        return result;
    }

    /**
     * sets the {@link AtGlanceSubCategory} of {@link Attribute} for the KeyFacts sub category.
     */
    public void setKeyFactsAttributes(AtGlanceSubCategory<Attribute> keyFactsAttributes) {
        this.keyFactsAttributes = keyFactsAttributes;
    }

    /**
     * sets the {@link AtGlanceSubCategory} of {@link String} for the Other Information sub category.
     */
    public void setOtherInformationAttributes(AtGlanceSubCategory<String> otherInformationAttributes) {
        this.otherInformationAttributes = otherInformationAttributes;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * sets the {@link AtGlanceSubCategory} of {@link Attribute} for the Transport sub category.
     */
    public void setTransportAttributes(AtGlanceSubCategory<Attribute> transportAttributes) {
        this.transportAttributes = transportAttributes;
    }

    /**
     * sets the {@link AtGlanceSubCategory} of {@link Attribute} for the Travelling with Others sub category.
     */
    public void setTravellingWithOthersAttributes(AtGlanceSubCategory<Attribute> travellingWithOthersAttributes) {
        this.travellingWithOthersAttributes = travellingWithOthersAttributes;
    }

    @Override
    public String toString() {
        // Lists the title first and otherInformationAttributes last, an order different from
        // equals, and relies on each sub-category's own toString.
        return "AtAGlance [title=" + title + ", keyFactsAttributes=" + keyFactsAttributes + ", travellingWithOthersAttributes="
                + travellingWithOthersAttributes + ", transportAttributes=" + transportAttributes
                + ", otherInformationAttributes=" + otherInformationAttributes + "]";
    }
}
