/*
 * Groups the pricing data for one displayed offer: eighteen nullable fields made of text snippets,
 * two nested objects (CurrentPrice and Offer) and two Boolean flags. Nine fields have a getter and
 * setter; the other nine are set only through a constructor. equals, hashCode and toString all
 * walk the fields in the same declaration order, and the nested objects take part through their
 * own equals, hashCode and toString. The no-argument constructor sends an all-bits mask through
 * the masked constructor, so every field starts null and callers fill it in with setters.
 */
package com.norbevia.android.logic.api.pdedge.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class FeaturedPrice {

    /**
     * beforePriceText, afterPriceText, pricingAvailability and pricingTooltip have no accessors,
     * so after construction they can affect only equals, hashCode and toString.
     */
    private String beforePriceText;

    private String afterPriceText;

    private String pricingAvailability;

    private String pricingTooltip;

    /**
     * Nested price object; it can be null, and FeaturedPrice equality depends on CurrentPrice's
     * own equals.
     */
    private CurrentPrice currentPrice;

    /**
     * Stored as display text, not as a number; nothing in this class parses or checks it.
     */
    private String oldPrice;

    /**
     * otherTaxes, like instalmentsMessage, taxInclusiveFormatting, bookNowButton and mandatoryFee
     * below, has no getter or setter here.
     */
    private String otherTaxes;

    private String priceInfo;

    private String priceSummary;

    private String instalmentsMessage;

    /**
     * A boxed Boolean, so null, false and true are three distinct states for equals and hashCode;
     * Boolean.hashCode gives 1231 for true and 1237 for false.
     */
    private Boolean taxInclusiveFormatting;

    /**
     * Nested offer object that can be null; it is compared and hashed through Offer's own methods.
     */
    private Offer offer;

    private Boolean bookNowButton;

    private String mandatoryFee;

    private String coupon;

    private String fullyBundledPricePerStay;

    private String totalPricePerStay;

    /**
     * Held as a string, so values such as "2" and "02" count as different in equals.
     */
    private String roomCount;

    /**
     * The nine getters and the nine matching setters below cover coupon, currentPrice,
     * fullyBundledPricePerStay, offer, oldPrice, priceInfo, priceSummary, roomCount and
     * totalPricePerStay.
     */
    public final String getCoupon() {
        return this.coupon;
    }

    public final CurrentPrice getCurrentPrice() {
        return this.currentPrice;
    }

    public final String getFullyBundledPricePerStay() {
        return this.fullyBundledPricePerStay;
    }

    public final Offer getOffer() {
        return this.offer;
    }

    public final String getOldPrice() {
        return this.oldPrice;
    }

    public final String getPriceInfo() {
        return this.priceInfo;
    }

    public final String getPriceSummary() {
        return this.priceSummary;
    }

    public final String getRoomCount() {
        return this.roomCount;
    }

    public final String getTotalPricePerStay() {
        return this.totalPricePerStay;
    }

    /**
     * The setters change fields that feed hashCode, so an instance stored in a hash-based
     * collection must not be changed while it is there.
     */
    public final void setCoupon(String coupon) {
        this.coupon = coupon;
    }

    public final void setCurrentPrice(CurrentPrice currentPrice) {
        this.currentPrice = currentPrice;
    }

    public final void setFullyBundledPricePerStay(String fullyBundledPricePerStay) {
        this.fullyBundledPricePerStay = fullyBundledPricePerStay;
    }

    public final void setOffer(Offer offer) {
        this.offer = offer;
    }

    public final void setOldPrice(String oldPrice) {
        this.oldPrice = oldPrice;
    }

    public final void setPriceInfo(String priceInfo) {
        this.priceInfo = priceInfo;
    }

    public final void setPriceSummary(String priceSummary) {
        this.priceSummary = priceSummary;
    }

    public final void setRoomCount(String roomCount) {
        this.roomCount = roomCount;
    }

    public final void setTotalPricePerStay(String totalPricePerStay) {
        this.totalPricePerStay = totalPricePerStay;
    }

    /**
     * All arguments are positional and most are Strings, so two swapped arguments still compile
     * and silently store values in the wrong fields; the order must match the field list.
     */
    public FeaturedPrice(String beforePriceText, String afterPriceText, String pricingAvailability, String pricingTooltip, CurrentPrice currentPrice, String oldPrice, String otherTaxes, String priceInfo, String priceSummary, String instalmentsMessage, Boolean taxInclusiveFormatting, Offer offer, Boolean bookNowButton, String mandatoryFee, String coupon, String fullyBundledPricePerStay, String totalPricePerStay, String roomCount) {
        this.beforePriceText = beforePriceText;
        this.afterPriceText = afterPriceText;
        this.pricingAvailability = pricingAvailability;
        this.pricingTooltip = pricingTooltip;
        this.currentPrice = currentPrice;
        this.oldPrice = oldPrice;
        this.otherTaxes = otherTaxes;
        this.priceInfo = priceInfo;
        this.priceSummary = priceSummary;
        this.instalmentsMessage = instalmentsMessage;
        this.taxInclusiveFormatting = taxInclusiveFormatting;
        this.offer = offer;
        this.bookNowButton = bookNowButton;
        this.mandatoryFee = mandatoryFee;
        this.coupon = coupon;
        this.fullyBundledPricePerStay = fullyBundledPricePerStay;
        this.totalPricePerStay = totalPricePerStay;
        this.roomCount = roomCount;
    }

    /**
     * Bit 2^k nulls argument k+1. For example, 16 nulls currentPrice, 2048 nulls offer and 131072
     * (2^17) nulls roomCount; a mask of 2048|16384 nulls only offer and coupon.
     */
    public FeaturedPrice(String beforePriceText, String afterPriceText, String pricingAvailability, String pricingTooltip, CurrentPrice currentPrice, String oldPrice, String otherTaxes, String priceInfo, String priceSummary, String instalmentsMessage, Boolean taxInclusiveFormatting, Offer offer, Boolean bookNowButton, String mandatoryFee, String coupon, String fullyBundledPricePerStay, String totalPricePerStay, String roomCount, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : beforePriceText, (mask & 2) != 0 ? null : afterPriceText, (mask & 4) != 0 ? null : pricingAvailability, (mask & 8) != 0 ? null : pricingTooltip, (mask & 16) != 0 ? null : currentPrice, (mask & 32) != 0 ? null : oldPrice, (mask & 64) != 0 ? null : otherTaxes, (mask & 128) != 0 ? null : priceInfo, (mask & 256) != 0 ? null : priceSummary, (mask & 512) != 0 ? null : instalmentsMessage, (mask & 1024) != 0 ? null : taxInclusiveFormatting, (mask & 2048) != 0 ? null : offer, (mask & 4096) != 0 ? null : bookNowButton, (mask & 8192) != 0 ? null : mandatoryFee, (mask & 16384) != 0 ? null : coupon, (mask & 32768) != 0 ? null : fullyBundledPricePerStay, (mask & 65536) != 0 ? null : totalPricePerStay, (mask & 131072) != 0 ? null : roomCount);
    }

    public FeaturedPrice() {
        // 262143 is 2^18 − 1, so all eighteen bits are set and every field is null whatever is
        // passed.
        this(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 262143, null);
    }

    /**
     * Checks all eighteen fields in declaration order with null-safe comparison and returns false
     * at the first difference; instances of other types, including null, are never equal.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FeaturedPrice)) {
            return false;
        }
        FeaturedPrice featuredPrice = (FeaturedPrice) obj;
        if (!Intrinsics.areEqual(this.beforePriceText, featuredPrice.beforePriceText)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.afterPriceText, featuredPrice.afterPriceText)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.pricingAvailability, featuredPrice.pricingAvailability)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.pricingTooltip, featuredPrice.pricingTooltip)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.currentPrice, featuredPrice.currentPrice)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.oldPrice, featuredPrice.oldPrice)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.otherTaxes, featuredPrice.otherTaxes)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.priceInfo, featuredPrice.priceInfo)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.priceSummary, featuredPrice.priceSummary)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.instalmentsMessage, featuredPrice.instalmentsMessage)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.taxInclusiveFormatting, featuredPrice.taxInclusiveFormatting)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.offer, featuredPrice.offer)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.bookNowButton, featuredPrice.bookNowButton)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.mandatoryFee, featuredPrice.mandatoryFee)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.coupon, featuredPrice.coupon)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.fullyBundledPricePerStay, featuredPrice.fullyBundledPricePerStay)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.totalPricePerStay, featuredPrice.totalPricePerStay)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.roomCount, featuredPrice.roomCount)) {
            return false;
        }
        return true;
    }

    /**
     * Uses the usual 31-multiplier chain, with null fields counted as 0. Example: all fields null
     * gives 0. Coupon "A" (hash 65) alone gives 65·31 = 2015, then 62465, then 1,936,415, because
     * three more multiplications follow it and roomCount adds 0. Overflow wraps silently.
     */
    public int hashCode() {
        String beforePriceText = this.beforePriceText;
        int hashCode = (beforePriceText == null ? 0 : beforePriceText.hashCode()) * 31;
        String afterPriceText = this.afterPriceText;
        int hashCode2 = (hashCode + (afterPriceText == null ? 0 : afterPriceText.hashCode())) * 31;
        String pricingAvailability = this.pricingAvailability;
        int hashCode3 = (hashCode2 + (pricingAvailability == null ? 0 : pricingAvailability.hashCode())) * 31;
        String pricingTooltip = this.pricingTooltip;
        int hashCode4 = (hashCode3 + (pricingTooltip == null ? 0 : pricingTooltip.hashCode())) * 31;
        CurrentPrice currentPrice = this.currentPrice;
        int hashCode5 = (hashCode4 + (currentPrice == null ? 0 : currentPrice.hashCode())) * 31;
        String oldPrice = this.oldPrice;
        int hashCode6 = (hashCode5 + (oldPrice == null ? 0 : oldPrice.hashCode())) * 31;
        String otherTaxes = this.otherTaxes;
        int hashCode7 = (hashCode6 + (otherTaxes == null ? 0 : otherTaxes.hashCode())) * 31;
        String priceInfo = this.priceInfo;
        int hashCode8 = (hashCode7 + (priceInfo == null ? 0 : priceInfo.hashCode())) * 31;
        String priceSummary = this.priceSummary;
        int hashCode9 = (hashCode8 + (priceSummary == null ? 0 : priceSummary.hashCode())) * 31;
        String instalmentsMessage = this.instalmentsMessage;
        int hashCode10 = (hashCode9 + (instalmentsMessage == null ? 0 : instalmentsMessage.hashCode())) * 31;
        Boolean taxInclusiveFormatting = this.taxInclusiveFormatting;
        int hashCode11 = (hashCode10 + (taxInclusiveFormatting == null ? 0 : taxInclusiveFormatting.hashCode())) * 31;
        Offer offer = this.offer;
        int hashCode12 = (hashCode11 + (offer == null ? 0 : offer.hashCode())) * 31;
        Boolean bookNowButton = this.bookNowButton;
        int hashCode13 = (hashCode12 + (bookNowButton == null ? 0 : bookNowButton.hashCode())) * 31;
        String mandatoryFee = this.mandatoryFee;
        int hashCode14 = (hashCode13 + (mandatoryFee == null ? 0 : mandatoryFee.hashCode())) * 31;
        String coupon = this.coupon;
        int hashCode15 = (hashCode14 + (coupon == null ? 0 : coupon.hashCode())) * 31;
        String fullyBundledPricePerStay = this.fullyBundledPricePerStay;
        int hashCode16 = (hashCode15 + (fullyBundledPricePerStay == null ? 0 : fullyBundledPricePerStay.hashCode())) * 31;
        String totalPricePerStay = this.totalPricePerStay;
        int hashCode17 = (hashCode16 + (totalPricePerStay == null ? 0 : totalPricePerStay.hashCode())) * 31;
        String roomCount = this.roomCount;
        return hashCode17 + (roomCount != null ? roomCount.hashCode() : 0);
    }

    /**
     * Nested currentPrice and offer are printed through their own toString, and null fields appear
     * as the text "null".
     */
    public String toString() {
        return "FeaturedPrice(beforePriceText=" + this.beforePriceText + ", afterPriceText=" + this.afterPriceText + ", pricingAvailability=" + this.pricingAvailability + ", pricingTooltip=" + this.pricingTooltip + ", currentPrice=" + this.currentPrice + ", oldPrice=" + this.oldPrice + ", otherTaxes=" + this.otherTaxes + ", priceInfo=" + this.priceInfo + ", priceSummary=" + this.priceSummary + ", instalmentsMessage=" + this.instalmentsMessage + ", taxInclusiveFormatting=" + this.taxInclusiveFormatting + ", offer=" + this.offer + ", bookNowButton=" + this.bookNowButton + ", mandatoryFee=" + this.mandatoryFee + ", coupon=" + this.coupon + ", fullyBundledPricePerStay=" + this.fullyBundledPricePerStay + ", totalPricePerStay=" + this.totalPricePerStay + ", roomCount=" + this.roomCount + ")";
    }
}
