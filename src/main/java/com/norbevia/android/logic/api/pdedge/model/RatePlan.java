/*
 * Holds one rate plan's data: occupancy, cancellation terms, features, rewards, offers, price,
 * payment and several display messages. Every instance is built through the full constructor,
 * either directly or through the mask constructor, which swaps flagged arguments for null or for a
 * fresh Price or Payment. The no-argument constructor flags all eleven arguments. price and
 * payment are checked non-null on entry and in their setters, so hashCode can read them without a
 * null test, and equals, hashCode and toString all cover the same eleven constructor fields in the
 * same order.
 */
package com.norbevia.android.logic.api.pdedge.model;

import java.io.Serializable;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Because this is Serializable, an instance serializes only if every object reachable from its
 * non-transient fields is serializable too, including the elements of both lists.
 */
public final class RatePlan implements Serializable {

    private Occupancy occupancy;

    /**
     * cancellation and cancellations are independent fields; nothing here keeps the single value
     * and the list in step.
     */
    private Cancellation cancellation;
    private List<Cancellation> cancellations;
    private List<Feature> features;
    private WelcomeRewards welcomeRewards;
    private Offers offers;
    private Price price;
    private String instalmentsMessage;
    private String name;
    private String urgencyMessage;
    private String priceUrgencyMessage;
    private Payment payment;

    public RatePlan(Occupancy occupancy, Cancellation cancellation, List<Cancellation> cancellations,
                    List<Feature> features, WelcomeRewards welcomeRewards, Offers offers, Price price,
                    String instalmentsMessage, String urgencyMessage, String priceUrgencyMessage, Payment payment) {
        // A null price or payment throws here, before any field is assigned, so no half-built
        // instance escapes.
        Intrinsics.checkNotNullParameter(price, "price");
        Intrinsics.checkNotNullParameter(payment, "payment");
        this.occupancy = occupancy;
        this.cancellation = cancellation;
        // The lists are stored as passed, not copied, so later changes the caller makes through
        // the same list show in the getters, equals and hashCode.
        this.cancellations = cancellations;
        this.features = features;
        this.welcomeRewards = welcomeRewards;
        this.offers = offers;
        this.price = price;
        this.instalmentsMessage = instalmentsMessage;
        this.urgencyMessage = urgencyMessage;
        this.priceUrgencyMessage = priceUrgencyMessage;
        this.payment = payment;
    }

    public final Cancellation getCancellation() {
        return cancellation;
    }

    public final List<Cancellation> getCancellations() {
        return cancellations;
    }

    public final List<Feature> getFeatures() {
        return features;
    }

    public final String getInstalmentsMessage() {
        return instalmentsMessage;
    }

    public final String getName() {
        return name;
    }

    public final Offers getOffers() {
        return offers;
    }

    public final Payment getPayment() {
        return payment;
    }

    public final Price getPrice() {
        return price;
    }

    public final String getPriceUrgencyMessage() {
        return priceUrgencyMessage;
    }

    public final String getUrgencyMessage() {
        return urgencyMessage;
    }

    public final WelcomeRewards getWelcomeRewards() {
        return welcomeRewards;
    }

    public final void setCancellation(Cancellation cancellation) {
        this.cancellation = cancellation;
    }

    public final void setCancellations(List<Cancellation> cancellations) {
        this.cancellations = cancellations;
    }

    public final void setFeatures(List<Feature> features) {
        this.features = features;
    }

    public final void setInstalmentsMessage(String instalmentsMessage) {
        this.instalmentsMessage = instalmentsMessage;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setOffers(Offers offers) {
        this.offers = offers;
    }

    public final void setPayment(Payment payment) {
        // The same non-null rule as the constructor; without it a null payment would make hashCode
        // throw.
        Intrinsics.checkNotNullParameter(payment, "<set-?>");
        this.payment = payment;
    }

    public final void setPrice(Price price) {
        Intrinsics.checkNotNullParameter(price, "<set-?>");
        this.price = price;
    }

    public final void setPriceUrgencyMessage(String priceUrgencyMessage) {
        this.priceUrgencyMessage = priceUrgencyMessage;
    }

    public final void setUrgencyMessage(String urgencyMessage) {
        this.urgencyMessage = urgencyMessage;
    }

    public final void setWelcomeRewards(WelcomeRewards welcomeRewards) {
        this.welcomeRewards = welcomeRewards;
    }

    /**
     * Each bit of mask replaces its argument, in parameter order, from 1 for occupancy to 1024 for
     * payment: bit 64 gives a new Price, bit 1024 a new Payment, and any other set bit gives null.
     * For example mask 65 (1 + 64) drops occupancy and price and keeps the rest. marker is never
     * read.
     */
    public RatePlan(Occupancy occupancy, Cancellation cancellation, List cancellations, List features, WelcomeRewards welcomeRewards, Offers offers, Price price, String instalmentsMessage, String urgencyMessage, String priceUrgencyMessage, Payment payment, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : occupancy, (mask & 2) != 0 ? null : cancellation, (mask & 4) != 0 ? null : cancellations, (mask & 8) != 0 ? null : features, (mask & 16) != 0 ? null : welcomeRewards, (mask & 32) != 0 ? null : offers, (mask & 64) != 0 ? new Price(null, 0.0d, null, null, null, null, null, null, null, null, null, null, null, null, 16383, null) : price, (mask & 128) != 0 ? null : instalmentsMessage, (mask & 256) != 0 ? null : urgencyMessage, (mask & 512) != 0 ? null : priceUrgencyMessage, (mask & 1024) != 0 ? new Payment(null, null, false, 7, null) : payment);
    }

    public RatePlan() {
        // 2047 is 2^11 - 1, so all eleven bits are set and every argument is replaced; the nulls
        // passed for price and payment are discarded for new objects, which is why the non-null
        // checks in the primary constructor pass.
        this(null, null, null, null, null, null, null, null, null, null, null, 2047, null);
    }

    public static void getCancellation$annotations() {}

    /**
     * Intrinsics.areEqual treats two nulls as equal and otherwise calls equals on the left value;
     * the first mismatch returns false, so the order of the checks affects only speed.
     */
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof RatePlan)) return false;

        RatePlan ratePlan = (RatePlan) other;

        if (!Intrinsics.areEqual(occupancy, ratePlan.occupancy)) return false;
        if (!Intrinsics.areEqual(cancellation, ratePlan.cancellation)) return false;
        if (!Intrinsics.areEqual(cancellations, ratePlan.cancellations)) return false;
        if (!Intrinsics.areEqual(features, ratePlan.features)) return false;
        if (!Intrinsics.areEqual(welcomeRewards, ratePlan.welcomeRewards)) return false;
        if (!Intrinsics.areEqual(offers, ratePlan.offers)) return false;
        if (!Intrinsics.areEqual(price, ratePlan.price)) return false;
        if (!Intrinsics.areEqual(instalmentsMessage, ratePlan.instalmentsMessage)) return false;
        if (!Intrinsics.areEqual(urgencyMessage, ratePlan.urgencyMessage)) return false;
        if (!Intrinsics.areEqual(priceUrgencyMessage, ratePlan.priceUrgencyMessage)) return false;
        if (!Intrinsics.areEqual(payment, ratePlan.payment)) return false;

        return true;
    }

    /**
     * Each step multiplies by 31 and adds the next field's hash, or 0 for null, and int overflow
     * wraps silently. Because the same fields feed equals and this method, equal instances always
     * get equal hashes.
     */
    public int hashCode() {
        int result = (occupancy == null ? 0 : occupancy.hashCode());
        result = 31 * result + (cancellation == null ? 0 : cancellation.hashCode());
        result = 31 * result + (cancellations == null ? 0 : cancellations.hashCode());
        result = 31 * result + (features == null ? 0 : features.hashCode());
        result = 31 * result + (welcomeRewards == null ? 0 : welcomeRewards.hashCode());
        result = 31 * result + (offers == null ? 0 : offers.hashCode());
        result = 31 * result + price.hashCode();
        result = 31 * result + (instalmentsMessage == null ? 0 : instalmentsMessage.hashCode());
        result = 31 * result + (urgencyMessage == null ? 0 : urgencyMessage.hashCode());
        result = 31 * result + (priceUrgencyMessage == null ? 0 : priceUrgencyMessage.hashCode());
        result = 31 * result + payment.hashCode();

        return result;
    }

    /**
     * Null fields print as "null", and nested objects and lists print through their own toString.
     */
    public String toString() {
        return "RatePlan(occupancy=" + occupancy + ", cancellation=" + cancellation + ", cancellations=" + cancellations + ", features=" + features + ", welcomeRewards=" + welcomeRewards + ", offers=" + offers + ", price=" + price + ", instalmentsMessage=" + instalmentsMessage + ", urgencyMessage=" + urgencyMessage + ", priceUrgencyMessage=" + priceUrgencyMessage + ", payment=" + payment + ")";
    }

}
