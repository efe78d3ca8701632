/*
 * Holds eight texts describing optional extra fees: a title, a general fees policy, and fees for
 * facilities, in-room items, dining, travelling with kids, travelling with pets, and services. It
 * is a mutable, serializable value. Setters accept any String, including null. equals, hashCode
 * and toString all span the same eight fields, giving value semantics over the texts.
 */
package com.norbevia.android.modules.hoteldetails.model;

import java.io.Serializable;

public class SmallPrintOptionalExtras  implements Serializable {

    private String title;
    private String feesPolicy;
    private String feesFacilities;
    private String feesInroom;
    private String feesDining;
    private String feesTravelingWithKids;
    private String feesTravelingWithPets;
    /**
     * All eight fields start as null. Nothing enforces that any of them is filled before the
     * object is compared, hashed or printed.
     */
    private String feesServices;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFeesPolicy() {
        return feesPolicy;
    }

    public void setFeesPolicy(String feesPolicy) {
        this.feesPolicy = feesPolicy;
    }

    public String getFeesFacilities() {
        return feesFacilities;
    }

    public void setFeesFacilities(String feesFacilities) {
        this.feesFacilities = feesFacilities;
    }

    public String getFeesInroom() {
        return feesInroom;
    }

    public void setFeesInroom(String feesInroom) {
        this.feesInroom = feesInroom;
    }

    public String getFeesDining() {
        return feesDining;
    }

    public void setFeesDining(String feesDining) {
        this.feesDining = feesDining;
    }

    public String getFeesTravelingWithKids() {
        return feesTravelingWithKids;
    }

    public void setFeesTravelingWithKids(String feesTravelingWithKids) {
        this.feesTravelingWithKids = feesTravelingWithKids;
    }

    public String getFeesTravelingWithPets() {
        return feesTravelingWithPets;
    }

    public void setFeesTravelingWithPets(String feesTravelingWithPets) {
        this.feesTravelingWithPets = feesTravelingWithPets;
    }

    public String getFeesServices() {
        return feesServices;
    }

    public void setFeesServices(String feesServices) {
        this.feesServices = feesServices;
    }

    @Override
    public int hashCode() {
        // Folds the eight string hashes in alphabetical field order as 31 * result + h, with null
        // adding 0. The all-null base of 31^8 exceeds int range and wraps silently. Each field's
        // weight depends on its position: title is last and is weighted 1, while feesServices is
        // weighted 31^3. The same text "A" (hash 65) therefore adds 65 to the all-null hash in
        // title but 1936415 in feesServices.
        final int prime = 31;
        // The hash changes whenever a setter changes a field, so an instance must not be mutated
        // while it is a HashMap key or HashSet element.
        int result = 1;
        result = prime * result + ((feesDining == null) ? 0 : feesDining.hashCode());
        result = prime * result + ((feesFacilities == null) ? 0 : feesFacilities.hashCode());
        result = prime * result + ((feesInroom == null) ? 0 : feesInroom.hashCode());
        result = prime * result + ((feesPolicy == null) ? 0 : feesPolicy.hashCode());
        result = prime * result + ((feesServices == null) ? 0 : feesServices.hashCode());
        result = prime * result + ((feesTravelingWithKids == null) ? 0 : feesTravelingWithKids.hashCode());
        result = prime * result + ((feesTravelingWithPets == null) ? 0 : feesTravelingWithPets.hashCode());
        result = prime * result + ((title == null) ? 0 : title.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        // Same-instance shortcut. After it, the getClass check rejects subclasses and other types
        // before any field is compared.
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        SmallPrintOptionalExtras other = (SmallPrintOptionalExtras) obj;
        // Each block counts two nulls as a match and otherwise uses case-sensitive String.equals,
        // stopping at the first difference. These are the same eight fields hashCode uses, which
        // keeps equal objects hashing alike. A field added to hashCode must also be added here.
        if (feesDining == null) {
            if (other.feesDining != null)
                return false;
        } else if (!feesDining.equals(other.feesDining))
            return false;
        if (feesFacilities == null) {
            if (other.feesFacilities != null)
                return false;
        } else if (!feesFacilities.equals(other.feesFacilities))
            return false;
        if (feesInroom == null) {
            if (other.feesInroom != null)
                return false;
        } else if (!feesInroom.equals(other.feesInroom))
            return false;
        if (feesPolicy == null) {
            if (other.feesPolicy != null)
                return false;
        } else if (!feesPolicy.equals(other.feesPolicy))
            return false;
        if (feesServices == null) {
            if (other.feesServices != null)
                return false;
        } else if (!feesServices.equals(other.feesServices))
            return false;
        if (feesTravelingWithKids == null) {
            if (other.feesTravelingWithKids != null)
                return false;
        } else if (!feesTravelingWithKids.equals(other.feesTravelingWithKids))
            return false;
        if (feesTravelingWithPets == null) {
            if (other.feesTravelingWithPets != null)
                return false;
        } else if (!feesTravelingWithPets.equals(other.feesTravelingWithPets))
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
        // Lists the fields in declaration order, unlike the alphabetical order of hashCode and
        // equals. Null fields appear as the text "null".
        return "SmallPrintOptionalExtras [title=" + title + ", feesPolicy=" + feesPolicy + ", feesFacilities=" + feesFacilities + ", feesInroom=" + feesInroom
                + ", feesDining=" + feesDining + ", feesTravelingWithKids=" + feesTravelingWithKids + ", feesTravelingWithPets=" + feesTravelingWithPets + ", feesServices="
                + feesServices + "]";
    }

}
