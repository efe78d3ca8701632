/*
 * Bundles pay-later pricing data: an optional deposit, a required displayed price, required
 * override booking params and four optional strings. Non-null checks guard displayedPrice and
 * overrideBookingParams in the constructor and setters. When those two arguments are defaulted,
 * the mask constructor supplies fresh DisplayedPrice and OverrideBookingParams objects, so
 * PayLater() never holds null in them. deposit, giftCard and instalmentsMessage have no accessors,
 * so after construction only equals, hashCode and toString read them. Because the class is
 * Serializable, writing it with Java serialization also needs any non-null Deposit, DisplayedPrice
 * or OverrideBookingParams it holds to be serializable.
 */
package com.norbevia.android.logic.api.pdedge.model;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PayLater implements Serializable {
    private Deposit deposit;
    private DisplayedPrice displayedPrice;
    private String fullyBundledPricePerStay;
    private String welcomeRewards;
    private String giftCard;
    private String instalmentsMessage;
    private OverrideBookingParams overrideBookingParams;

    /**
     * Only displayedPrice and overrideBookingParams are checked, and a null in either throws from
     * Intrinsics.checkNotNullParameter; the other five arguments are stored as given, nulls
     * included.
     */
    public PayLater(Deposit deposit, DisplayedPrice displayedPrice, String fullyBundledPricePerStay, String welcomeRewards, String giftCard, String instalmentsMessage, OverrideBookingParams overrideBookingParams) {
        Intrinsics.checkNotNullParameter(displayedPrice, "displayedPrice");
        Intrinsics.checkNotNullParameter(overrideBookingParams, "overrideBookingParams");
        this.deposit = deposit;
        this.displayedPrice = displayedPrice;
        this.fullyBundledPricePerStay = fullyBundledPricePerStay;
        this.welcomeRewards = welcomeRewards;
        this.giftCard = giftCard;
        this.instalmentsMessage = instalmentsMessage;
        this.overrideBookingParams = overrideBookingParams;
    }

    public final DisplayedPrice getDisplayedPrice() {
        return this.displayedPrice;
    }

    public final String getFullyBundledPricePerStay() {
        return this.fullyBundledPricePerStay;
    }

    public final OverrideBookingParams getOverrideBookingParams() {
        return this.overrideBookingParams;
    }

    public final String getWelcomeRewards() {
        return this.welcomeRewards;
    }

    public final void setDisplayedPrice(DisplayedPrice displayedPrice) {
        Intrinsics.checkNotNullParameter(displayedPrice, "<set-?>");
        this.displayedPrice = displayedPrice;
    }

    public final void setFullyBundledPricePerStay(String fullyBundledPricePerStay) {
        this.fullyBundledPricePerStay = fullyBundledPricePerStay;
    }

    public final void setOverrideBookingParams(OverrideBookingParams overrideBookingParams) {
        Intrinsics.checkNotNullParameter(overrideBookingParams, "<set-?>");
        this.overrideBookingParams = overrideBookingParams;
    }

    public final void setWelcomeRewards(String welcomeRewards) {
        this.welcomeRewards = welcomeRewards;
    }

    // Bits of i mark the arguments that take their default value.
    public PayLater(Deposit deposit, DisplayedPrice displayedPrice, String fullyBundledPricePerStay, String welcomeRewards, String giftCard, String instalmentsMessage, OverrideBookingParams overrideBookingParams, int mask, DefaultConstructorMarker marker) {
        // Each defaulted object argument gets its own new instance, so two PayLater() objects
        // never share a DisplayedPrice or OverrideBookingParams. For example, mask 2 replaces only
        // displayedPrice and leaves a caller's null deposit in place.
        this((mask & 1) != 0 ? null : deposit, (mask & 2) != 0 ? new DisplayedPrice() : displayedPrice, (mask & 4) != 0 ? null : fullyBundledPricePerStay, (mask & 8) != 0 ? null : welcomeRewards, (mask & 16) != 0 ? null : giftCard, (mask & 32) != 0 ? null : instalmentsMessage, (mask & 64) != 0 ? new OverrideBookingParams() : overrideBookingParams);
    }

    /**
     * Mask 127 (binary 1111111) sets all seven bits, so every argument is replaced and the nulls
     * passed here never reach the non-null checks.
     */
    public PayLater() {
        this(null, null, null, null, null, null, null, 127, null);
    }

    /**
     * Compares all seven fields in constructor order and stops at the first mismatch.
     * Intrinsics.areEqual treats two nulls as equal and otherwise uses the left value's equals, so
     * the nested objects' own equals decide the result for deposit, displayedPrice and
     * overrideBookingParams.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PayLater)) {
            return false;
        }
        PayLater payLater = (PayLater) obj;
        if (!Intrinsics.areEqual(this.deposit, payLater.deposit)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.displayedPrice, payLater.displayedPrice)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.fullyBundledPricePerStay, payLater.fullyBundledPricePerStay)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.welcomeRewards, payLater.welcomeRewards)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.giftCard, payLater.giftCard)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.instalmentsMessage, payLater.instalmentsMessage)) {
            return false;
        }
        return Intrinsics.areEqual(this.overrideBookingParams, payLater.overrideBookingParams);
    }

    /**
     * Folds the seven field hashes in constructor order, multiplying the running total by 31
     * before each addition, with int overflow wrapping. Nullable fields count as 0, while
     * displayedPrice and overrideBookingParams are hashed directly because the non-null checks
     * keep them set.
     */
    public int hashCode() {
        // i stays 0 unless instalmentsMessage is non-null; i2 is reused as scratch for every
        // earlier nullable field.
        int i = 0;
        int i2;
        Deposit deposit = this.deposit;
        if (deposit == null) {
            i2 = 0;
        } else {
            i2 = deposit.hashCode();
        }
        int hashCode = ((i2 * 31) + this.displayedPrice.hashCode()) * 31;
        String fullyBundledPricePerStay = this.fullyBundledPricePerStay;
        if (fullyBundledPricePerStay == null) {
            i2 = 0;
        } else {
            i2 = fullyBundledPricePerStay.hashCode();
        }
        hashCode = (hashCode + i2) * 31;
        String welcomeRewards = this.welcomeRewards;
        if (welcomeRewards == null) {
            i2 = 0;
        } else {
            i2 = welcomeRewards.hashCode();
        }
        hashCode = (hashCode + i2) * 31;
        String giftCard = this.giftCard;
        if (giftCard == null) {
            i2 = 0;
        } else {
            i2 = giftCard.hashCode();
        }
        i2 = (hashCode + i2) * 31;
        String instalmentsMessage = this.instalmentsMessage;
        if (instalmentsMessage != null) {
            i = instalmentsMessage.hashCode();
        }
        return ((i2 + i) * 31) + this.overrideBookingParams.hashCode();
    }

    public String toString() {
        return "PayLater(deposit=" + this.deposit + ", displayedPrice=" + this.displayedPrice + ", fullyBundledPricePerStay=" + this.fullyBundledPricePerStay + ", welcomeRewards=" + this.welcomeRewards + ", giftCard=" + this.giftCard + ", instalmentsMessage=" + this.instalmentsMessage + ", overrideBookingParams=" + this.overrideBookingParams + ')';
    }
}
