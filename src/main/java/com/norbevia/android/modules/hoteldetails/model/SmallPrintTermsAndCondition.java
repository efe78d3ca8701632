/*
 * Holds six texts for a terms-and-conditions section: a title, a check-in policy text, a currency
 * disclaimer, two additional disclaimers and a tax-excluded disclaimer. It is a mutable,
 * serializable value. Setters store any String, including null. equals, hashCode and toString each
 * cover all six fields, so instances behave as values over their text.
 */
package com.norbevia.android.modules.hoteldetails.model;

import java.io.Serializable;

public class SmallPrintTermsAndCondition implements Serializable {

    private String title;
    private String checkInPolicyText;
    private String currencyDisclaimer;
    /**
     * additionalDisclaimerGds1 and additionalDisclaimerGds2 are compared positionally. Two objects
     * holding the same two texts in swapped fields are unequal, and they usually hash differently
     * because the fields carry weights 31^5 and 31^4.
     */
    private String additionalDisclaimerGds1;
    private String additionalDisclaimerGds2;
    private String taxExcludedDisclaimer;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCheckInPolicyText() {
        return checkInPolicyText;
    }

    public void setCheckInPolicyText(String checkInPolicyText) {
        this.checkInPolicyText = checkInPolicyText;
    }

    public String getCurrencyDisclaimer() {
        return currencyDisclaimer;
    }

    public void setCurrencyDisclaimer(String currencyDisclaimer) {
        this.currencyDisclaimer = currencyDisclaimer;
    }

    public String getAdditionalDisclaimerGds1() {
        return additionalDisclaimerGds1;
    }

    public void setAdditionalDisclaimerGds1(String additionalDisclaimerGds1) {
        this.additionalDisclaimerGds1 = additionalDisclaimerGds1;
    }

    public String getAdditionalDisclaimerGds2() {
        return additionalDisclaimerGds2;
    }

    public void setAdditionalDisclaimerGds2(String additionalDisclaimerGds2) {
        this.additionalDisclaimerGds2 = additionalDisclaimerGds2;
    }

    public String getTaxExcludedDisclaimer() {
        return taxExcludedDisclaimer;
    }

    public void setTaxExcludedDisclaimer(String taxExcludedDisclaimer) {
        this.taxExcludedDisclaimer = taxExcludedDisclaimer;
    }

    @Override
    public int hashCode() {
        // Folds the six fields in alphabetical order as 31 * result + h, with null adding 0.
        // Example: all null gives 31^6 = 887503681, which fits in an int. Setting only title to
        // "A" (hash 65) gives 887503746.
        final int prime = 31;
        // Because every field has a public setter, the hash can change after construction.
        // Mutating an instance held as a HashMap key or HashSet element makes lookups miss it.
        int result = 1;
        result = prime * result + ((additionalDisclaimerGds1 == null) ? 0 : additionalDisclaimerGds1.hashCode());
        result = prime * result + ((additionalDisclaimerGds2 == null) ? 0 : additionalDisclaimerGds2.hashCode());
        result = prime * result + ((checkInPolicyText == null) ? 0 : checkInPolicyText.hashCode());
        result = prime * result + ((currencyDisclaimer == null) ? 0 : currencyDisclaimer.hashCode());
        result = prime * result + ((taxExcludedDisclaimer == null) ? 0 : taxExcludedDisclaimer.hashCode());
        result = prime * result + ((title == null) ? 0 : title.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        // Same-instance shortcut. The getClass check that follows requires the exact same class,
        // so subclasses never compare equal.
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        SmallPrintTermsAndCondition other = (SmallPrintTermsAndCondition) obj;
        // Each block counts two nulls as a match and otherwise applies case-sensitive
        // String.equals, returning false at the first mismatch. These are the same six fields as
        // hashCode. A field added to hashCode but not here would let equal objects hash
        // differently.
        if (additionalDisclaimerGds1 == null) {
            if (other.additionalDisclaimerGds1 != null)
                return false;
        } else if (!additionalDisclaimerGds1.equals(other.additionalDisclaimerGds1))
            return false;
        if (additionalDisclaimerGds2 == null) {
            if (other.additionalDisclaimerGds2 != null)
                return false;
        } else if (!additionalDisclaimerGds2.equals(other.additionalDisclaimerGds2))
            return false;
        if (checkInPolicyText == null) {
            if (other.checkInPolicyText != null)
                return false;
        } else if (!checkInPolicyText.equals(other.checkInPolicyText))
            return false;
        if (currencyDisclaimer == null) {
            if (other.currencyDisclaimer != null)
                return false;
        } else if (!currencyDisclaimer.equals(other.currencyDisclaimer))
            return false;
        if (taxExcludedDisclaimer == null) {
            if (other.taxExcludedDisclaimer != null)
                return false;
        } else if (!taxExcludedDisclaimer.equals(other.taxExcludedDisclaimer))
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
        // Prints the fields in declaration order, not the alphabetical order used by hashCode and
        // equals, and renders null fields as "null".
        return "SmallPrintTermsAndCondition [title=" + title + ", checkInPolicyText=" + checkInPolicyText + ", currencyDisclaimer=" + currencyDisclaimer + ", additionalDisclaimerGds1="
                + additionalDisclaimerGds1 + ", additionalDisclaimerGds2=" + additionalDisclaimerGds2 + ", taxExcludedDisclaimer=" + taxExcludedDisclaimer + "]";
    }

}
