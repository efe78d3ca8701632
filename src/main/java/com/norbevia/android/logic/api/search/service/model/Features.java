/*
 * Collects listing features: dining, internet and parking as Amenity objects with their own
 * availability details, plus flags for free cancellation, no credit card required and payment
 * preference, and an instalments message. Every field is a reference that may be null, so each
 * Amenity and each Boolean needs a null check before use.
 */
package com.norbevia.android.logic.api.search.service.model;

public class Features {
    private Amenity dining;
    private Boolean freeCancellation;
    private String instalmentsMessage;
    private Amenity internet;
    /**
     * The accessors are named getNoCCRequired and setNoCCRequired, following this field's
     * capitalisation.
     */
    private Boolean noCCRequired;
    private Amenity parking;
    private Boolean paymentPreference;

    public Amenity getDining() {
        return dining;
    }

    public Boolean getFreeCancellation() {
        return freeCancellation;
    }

    public String getInstalmentsMessage() {
        return instalmentsMessage;
    }

    public Amenity getInternet() {
        return internet;
    }

    public Boolean getNoCCRequired() {
        return noCCRequired;
    }

    public Amenity getParking() {
        return parking;
    }

    public Boolean getPaymentPreference() {
        return paymentPreference;
    }

    public void setDining(Amenity dining) {
        this.dining = dining;
    }

    public void setFreeCancellation(Boolean freeCancellation) {
        this.freeCancellation = freeCancellation;
    }

    public void setInstalmentsMessage(String instalmentsMessage) {
        this.instalmentsMessage = instalmentsMessage;
    }

    public void setInternet(Amenity internet) {
        this.internet = internet;
    }

    public void setNoCCRequired(Boolean noCCRequired) {
        this.noCCRequired = noCCRequired;
    }

    public void setParking(Amenity parking) {
        this.parking = parking;
    }

    public void setPaymentPreference(Boolean paymentPreference) {
        this.paymentPreference = paymentPreference;
    }
}
