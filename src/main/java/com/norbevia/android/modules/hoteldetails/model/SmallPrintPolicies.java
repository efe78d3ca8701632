/*
 * Holds four policy texts: a title, plus facility, service and additional policies. It is a
 * mutable, serializable value with value-based equals and hashCode over all four fields. Setters
 * accept any String, including null, and nothing requires a field to be set.
 */
package com.norbevia.android.modules.hoteldetails.model;

import java.io.Serializable;

public class SmallPrintPolicies implements Serializable {

    private String additionalPolicies;
    private String facilityPolicies;
    private String servicePolicies;
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFacilityPolicies() {
        return facilityPolicies;
    }

    public void setFacilityPolicies(String facilityPolicies) {
        this.facilityPolicies = facilityPolicies;
    }

    public String getServicePolicies() {
        return servicePolicies;
    }

    public void setServicePolicies(String servicePolicies) {
        this.servicePolicies = servicePolicies;
    }

    public String getAdditionalPolicies() {
        return additionalPolicies;
    }

    public void setAdditionalPolicies(String additionalPolicies) {
        this.additionalPolicies = additionalPolicies;
    }

    @Override
    public int hashCode() {
        // Combines the four fields in alphabetical order as 31 * result + h, with null adding 0.
        // Example: all null gives 31^4 = 923521. Setting only title to "A" adds 65 at the last
        // step, giving 923586. Changing a field while the object is stored in a hash-based
        // collection strands it in the wrong bucket.
        final int prime = 31;
        int result = 1;
        result = prime * result + ((additionalPolicies == null) ? 0 : additionalPolicies.hashCode());
        result = prime * result + ((facilityPolicies == null) ? 0 : facilityPolicies.hashCode());
        result = prime * result + ((servicePolicies == null) ? 0 : servicePolicies.hashCode());
        result = prime * result + ((title == null) ? 0 : title.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        // The getClass check below means subclass instances never equal this type.
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        SmallPrintPolicies other = (SmallPrintPolicies) obj;
        // Each block is null-safe: two nulls match, a null never matches an empty string, and
        // non-null values use case-sensitive String.equals. The method returns false at the first
        // mismatch.
        if (additionalPolicies == null) {
            if (other.additionalPolicies != null)
                return false;
        } else if (!additionalPolicies.equals(other.additionalPolicies))
            return false;
        if (facilityPolicies == null) {
            if (other.facilityPolicies != null)
                return false;
        } else if (!facilityPolicies.equals(other.facilityPolicies))
            return false;
        if (servicePolicies == null) {
            if (other.servicePolicies != null)
                return false;
        } else if (!servicePolicies.equals(other.servicePolicies))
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
        // Prints title first, then facility, service and additional policies. That order differs
        // from both the field declarations and the hash order.
        return "SmallPrintPolicies [title=" + title + ", facilityPolicies=" + facilityPolicies + ", servicePolicies=" + servicePolicies + ", additionalPolicies="
                + additionalPolicies + "]";
    }

}
