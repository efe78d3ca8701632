/*
 * Gathers eight separately typed small-print sections into one mutable, serializable holder.
 * Callers fill each section through its setter and read it back through its getter. Any section
 * may stay null, because nothing sets a default and no setter rejects null. equals, hashCode and
 * toString each walk all eight sections and hand off to the sections' own methods. Two holders are
 * therefore equal when every pair of sections is either both null or equal by that section's own
 * equals.
 */
package com.norbevia.android.modules.hoteldetails.model;

import java.io.Serializable;

/**
 * Java serialization of a holder succeeds only if every non-null section is itself serializable at
 * runtime. SmallPrintMandatoryFees, SmallPrintOptionalExtras, SmallPrintPolicies and
 * SmallPrintTermsAndCondition implement Serializable.
 */
public class SmallPrintContent implements Serializable {

    /**
     * Every section field starts as null, so any code that reads a getter must handle an absent
     * section.
     */
    private SmallPrintAlternativePropertyNames alternativePropertyNames;
    private SmallPrintPolicies                 policies;
    private SmallPrintMandatoryFees            mandatoryFees;
    private SmallPrintOptionalExtras           optionalExtras;
    private SmallPrintWelcomeReward            welcomeRewards;
    private SmallPrintAccessibility            accessibility;
    private SmallPrintCancellationPolicy       cancelPolicy;
    private SmallPrintTermsAndCondition        termsAndCondition;

    public SmallPrintAlternativePropertyNames getAlternativePropertyNames() {
        return alternativePropertyNames;
    }

    public void setAlternativePropertyNames(SmallPrintAlternativePropertyNames alternativePropertyNames) {
        this.alternativePropertyNames = alternativePropertyNames;
    }

    /**
     * The getters return the stored section object itself, not a copy, so changing a returned
     * section changes this holder's equals and hashCode results.
     */
    public SmallPrintPolicies getPolicies() {
        return policies;
    }

    public void setPolicies(SmallPrintPolicies policies) {
        this.policies = policies;
    }

    public SmallPrintMandatoryFees getMandatoryFees() {
        return mandatoryFees;
    }

    public void setMandatoryFees(SmallPrintMandatoryFees mandatoryFees) {
        this.mandatoryFees = mandatoryFees;
    }

    public SmallPrintOptionalExtras getOptionalExtras() {
        return optionalExtras;
    }

    public void setOptionalExtras(SmallPrintOptionalExtras optionalExtras) {
        this.optionalExtras = optionalExtras;
    }

    public SmallPrintWelcomeReward getWelcomeRewards() {
        return welcomeRewards;
    }

    public void setWelcomeRewards(SmallPrintWelcomeReward welcomeRewards) {
        this.welcomeRewards = welcomeRewards;
    }

    public SmallPrintAccessibility getAccessibility() {
        return accessibility;
    }

    public void setAccessibility(SmallPrintAccessibility accessibility) {
        this.accessibility = accessibility;
    }

    public SmallPrintCancellationPolicy getCancelPolicy() {
        return cancelPolicy;
    }

    public void setCancelPolicy(SmallPrintCancellationPolicy cancelPolicy) {
        this.cancelPolicy = cancelPolicy;
    }

    public SmallPrintTermsAndCondition getTermsAndCondition() {
        return termsAndCondition;
    }

    public void setTermsAndCondition(SmallPrintTermsAndCondition termsAndCondition) {
        this.termsAndCondition = termsAndCondition;
    }

    @Override
    public int hashCode() {
        // Folds the section hashes in alphabetical field order using result = 31 * result + h,
        // where a null section adds 0. With all eight sections null the result is 31^8, which is
        // beyond int range and wraps silently. That is harmless, because the only requirement is
        // agreement with equals.
        final int prime = 31;
        // The hash depends on mutable fields. If a setter runs while the holder is a HashMap key
        // or HashSet element, the holder sits in the wrong bucket and lookups miss it.
        int result = 1;
        result = prime * result + ((accessibility == null) ? 0 : accessibility.hashCode());
        result = prime * result + ((alternativePropertyNames == null) ? 0 : alternativePropertyNames.hashCode());
        result = prime * result + ((cancelPolicy == null) ? 0 : cancelPolicy.hashCode());
        result = prime * result + ((mandatoryFees == null) ? 0 : mandatoryFees.hashCode());
        result = prime * result + ((optionalExtras == null) ? 0 : optionalExtras.hashCode());
        result = prime * result + ((policies == null) ? 0 : policies.hashCode());
        result = prime * result + ((termsAndCondition == null) ? 0 : termsAndCondition.hashCode());
        result = prime * result + ((welcomeRewards == null) ? 0 : welcomeRewards.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        // Same-instance shortcut. The getClass comparison that follows means a subclass instance
        // never equals a plain SmallPrintContent, even with identical sections.
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        SmallPrintContent other = (SmallPrintContent) obj;
        // Each block counts two nulls as a match and otherwise defers to the section's equals,
        // returning false at the first mismatch. These eight fields are the same ones hashCode
        // uses, so equal holders always hash alike. A field added to hashCode but not to equals
        // would break that.
        if (accessibility == null) {
            if (other.accessibility != null)
                return false;
        } else if (!accessibility.equals(other.accessibility))
            return false;
        if (alternativePropertyNames == null) {
            if (other.alternativePropertyNames != null)
                return false;
        } else if (!alternativePropertyNames.equals(other.alternativePropertyNames))
            return false;
        if (cancelPolicy == null) {
            if (other.cancelPolicy != null)
                return false;
        } else if (!cancelPolicy.equals(other.cancelPolicy))
            return false;
        if (mandatoryFees == null) {
            if (other.mandatoryFees != null)
                return false;
        } else if (!mandatoryFees.equals(other.mandatoryFees))
            return false;
        if (optionalExtras == null) {
            if (other.optionalExtras != null)
                return false;
        } else if (!optionalExtras.equals(other.optionalExtras))
            return false;
        if (policies == null) {
            if (other.policies != null)
                return false;
        } else if (!policies.equals(other.policies))
            return false;
        if (termsAndCondition == null) {
            if (other.termsAndCondition != null)
                return false;
        } else if (!termsAndCondition.equals(other.termsAndCondition))
            return false;
        if (welcomeRewards == null) {
            if (other.welcomeRewards != null)
                return false;
        } else if (!welcomeRewards.equals(other.welcomeRewards))
            return false;
        return true;
    }

    @Override
    public String toString() {
        // String concatenation prints a null section as "null" and otherwise calls the section's
        // own toString, so the output nests each section's format. The field order here follows
        // the declarations, not the alphabetical order used by hashCode and equals.
        return "SmallPrintContent [alternativePropertyNames=" + alternativePropertyNames + ", policies=" + policies + ", mandatoryFees=" + mandatoryFees + ", optionalExtras="
                + optionalExtras + ", welcomeRewards=" + welcomeRewards + ", accessibility=" + accessibility + ", cancelPolicy=" + cancelPolicy + ", termsAndCondition="
                + termsAndCondition + "]";
    }

}
