/*
 * Mutable, Serializable container for a property fee, a traveler service fee and the
 * supplier-collected charges. It is filled through setters after the implicit no-argument
 * constructor, and each field is null until set.
 */
package com.norbevia.android.logic.api.reservation.details.model.remote.model;

import java.io.Serializable;

public class Fees implements Serializable {

    private Price propertyFee;

    /**
     * This field holds a SupplierCollectedCharges object, whereas the other two fields each hold a
     * single Price.
     */
    private SupplierCollectedCharges supplierCollectedCharges;

    private Price travelerServiceFee;

    public Price getPropertyFee() {
        return propertyFee;
    }

    public SupplierCollectedCharges getSupplierCollectedCharges() {
        return supplierCollectedCharges;
    }

    public Price getTravelerServiceFee() {
        return travelerServiceFee;
    }

    public void setPropertyFee(Price propertyFee) {
        this.propertyFee = propertyFee;
    }

    public void setSupplierCollectedCharges(SupplierCollectedCharges supplierCollectedCharges) {
        this.supplierCollectedCharges = supplierCollectedCharges;
    }

    public void setTravelerServiceFee(Price travelerServiceFee) {
        this.travelerServiceFee = travelerServiceFee;
    }
}
