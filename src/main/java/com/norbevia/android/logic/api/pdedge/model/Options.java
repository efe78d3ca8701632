/*
 * Serializable, mutable pairing of a PayNow and a PayLater object. The no-argument constructor
 * creates a fresh instance of each instead of leaving them null, and equals and hashCode call
 * straight through to both parts without null checks, so both fields are expected to stay
 * non-null.
 */
package com.norbevia.android.logic.api.pdedge.model;

import java.io.Serializable;

/**
 * object for payNow and payLater
 */
public final class Options implements Serializable {

    private PayLater payLater;
    private PayNow payNow;

    /**
     * Takes payNow before payLater, the reverse of the field declaration order; because the two
     * types differ, a swapped call does not compile.
     */
    public Options(PayNow payNow, PayLater payLater) {
        this.payNow = payNow;
        this.payLater = payLater;
    }

    public Options() {
        this(new PayNow(), new PayLater());
    }

    public final PayLater getPayLater() {
        return payLater;
    }

    public final PayNow getPayNow() {
        return payNow;
    }

    public final void setPayLater(PayLater payLater) {
        this.payLater = payLater;
    }

    public final void setPayNow(PayNow payNow) {
        this.payNow = payNow;
    }

    @Override
    public String toString() {
        return "Options(payNow=" + payNow + ", payLater=" + payLater + ")";
    }

    @Override
    public int hashCode() {
        int result = this.payNow.hashCode();
        result = 31 * result + this.payLater.hashCode();
        return result;
    }

    @SuppressWarnings("StringEquality")
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof Options)) return false;
        final Options other = (Options) o;
        if (!this.payNow.equals(other.payNow)) return false;
        if (!this.payLater.equals(other.payLater)) return false;
        return true;
    }
}
