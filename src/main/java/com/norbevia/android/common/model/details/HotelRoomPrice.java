/*
 * Wraps a room's price module and promo description, and orders rooms by passing the comparison on
 * to HotelPriceModule.comparePrices.
 */
package com.norbevia.android.common.model.details;

import java.io.Serializable;

public class HotelRoomPrice implements Serializable, Comparable {

    private HotelPriceModule priceModule;
    private String roomPromoDescription;

    @Override
    public int compareTo(Object o) {
        return comparePriceModules((HotelRoomPrice) o);
    }

    public final int comparePriceModules(HotelRoomPrice other) {
        // A null other gives -1. This instance's priceModule must be non-null. A null priceModule
        // on other reaches comparePrices as null, which also gives -1.
        return (other == null) ? -1 : this.priceModule.comparePrices(other.priceModule);
    }

    public HotelPriceModule getPriceModule() {
        return priceModule;
    }

    public void setPriceModule(HotelPriceModule priceModule) {
        this.priceModule = priceModule;
    }

    public String getRoomPromoDescription() {
        return roomPromoDescription;
    }

    public void setRoomPromoDescription(String roomPromoDescription) {
        this.roomPromoDescription = roomPromoDescription;
    }
}
