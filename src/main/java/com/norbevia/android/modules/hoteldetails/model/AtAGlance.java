/*
 * Holds the "at a glance" section of a hotel: a title plus four subcategories, three carrying
 * Attribute entries and one carrying plain strings. Equality and hashing are value-based over all
 * five fields, with null handled per field, so two separately built instances with matching
 * content compare equal. toString prints every field for logging or debugging.
 */
package com.norbevia.android.modules.hoteldetails.model;

import java.io.Serializable;

/**
 * Mutable fields feed hashCode, so changing any of them while an instance sits in a HashSet or is
 * a HashMap key leaves it under the wrong hash and lookups miss it.
 */
public class AtAGlance implements Serializable {

    private String                               title;
    private AtGlanceSubCategory<Attribute>       keyFactsAttributes;
    private AtGlanceSubCategory<Attribute>       travellingWithOthersAttributes;
    private AtGlanceSubCategory<Attribute>       transportAttributes;
    /**
     * Unlike the other three subcategories this one is typed by String, so its entries carry only
     * text and no Attribute data.
     */
    private AtGlanceSubCategory<String>          otherInformationAttributes;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public AtGlanceSubCategory<Attribute> getKeyFactsAttributes() {
        return keyFactsAttributes;
    }

    public void setKeyFactsAttributes(AtGlanceSubCategory<Attribute> keyFactsAttributes) {
        this.keyFactsAttributes = keyFactsAttributes;
    }

    public AtGlanceSubCategory<Attribute> getTravellingWithOthersAttributes() {
        return travellingWithOthersAttributes;
    }

    public void setTravellingWithOthersAttributes(AtGlanceSubCategory<Attribute> travellingWithOthersAttributes) {
        this.travellingWithOthersAttributes = travellingWithOthersAttributes;
    }

    public AtGlanceSubCategory<Attribute> getTransportAttributes() {
        return transportAttributes;
    }

    public void setTransportAttributes(AtGlanceSubCategory<Attribute> transportAttributes) {
        this.transportAttributes = transportAttributes;
    }

    public AtGlanceSubCategory<String> getOtherInformationAttributes() {
        return otherInformationAttributes;
    }

    public void setOtherInformationAttributes(AtGlanceSubCategory<String> otherInformationAttributes) {
        this.otherInformationAttributes = otherInformationAttributes;
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier accumulation in alphabetical field order, with a null field
        // adding 0; with all five fields null the result runs 1, 31, 961, 29791, 923521 and ends
        // at 28629151.
        final int prime = 31;
        int result = 1;
        result = prime * result + ((keyFactsAttributes == null) ? 0 : keyFactsAttributes.hashCode());
        result = prime * result + ((otherInformationAttributes == null) ? 0 : otherInformationAttributes.hashCode());
        result = prime * result + ((title == null) ? 0 : title.hashCode());
        result = prime * result + ((transportAttributes == null) ? 0 : transportAttributes.hashCode());
        result = prime * result + ((travellingWithOthersAttributes == null) ? 0 : travellingWithOthersAttributes.hashCode());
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
        // Comparing exact classes rather than using instanceof means an instance of any subclass
        // is never equal to a plain AtAGlance, which keeps equals symmetric.
        if (getClass() != obj.getClass()) {
            return false;
        }
        AtAGlance other = (AtAGlance)obj;
        // Each field follows the same pattern: both null counts as a match, one null is a
        // mismatch, otherwise the field's own equals decides, so subcategory comparison depends on
        // AtGlanceSubCategory's equals.
        if (keyFactsAttributes == null) {
            if (other.keyFactsAttributes != null) {
                return false;
            }
        } else if (!keyFactsAttributes.equals(other.keyFactsAttributes)) {
            return false;
        }
        if (otherInformationAttributes == null) {
            if (other.otherInformationAttributes != null) {
                return false;
            }
        } else if (!otherInformationAttributes.equals(other.otherInformationAttributes)) {
            return false;
        }
        if (title == null) {
            if (other.title != null) {
                return false;
            }
        } else if (!title.equals(other.title)) {
            return false;
        }
        if (transportAttributes == null) {
            if (other.transportAttributes != null) {
                return false;
            }
        } else if (!transportAttributes.equals(other.transportAttributes)) {
            return false;
        }
        if (travellingWithOthersAttributes == null) {
            if (other.travellingWithOthersAttributes != null) {
                return false;
            }
        } else if (!travellingWithOthersAttributes.equals(other.travellingWithOthersAttributes)) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Nested subcategories appear through their own toString, so the output is only as
        // detailed as that method makes it.
        return "AtAGlance [title=" + title + ", keyFactsAttributes=" + keyFactsAttributes + ", travellingWithOthersAttributes="
                + travellingWithOthersAttributes + ", transportAttributes=" + transportAttributes + ", otherInformationAttributes="
                + otherInformationAttributes + "]";
    }

}
