/*
 * Wraps a room's HotelPriceModule together with an optional promotion description and id, and
 * orders prices by delegating to that module's comparePrice.
 */
package com.norbevia.android.modules.hoteldetails.model;

import java.io.Serializable;

/**
 * Holds the price data of a room.
 */

public class HotelRoomPrice implements Serializable, Comparable {

    private HotelPriceModule priceModule;

    //Promotions details
    private String roomPromoDescription;

    private String roomPromoId;

    @Override
    public int compareTo(Object another) {

        return this.comparePrice((HotelRoomPrice) another);
    }

    /**
     * Returns -1 when the other price is null, so this one sorts ahead. Otherwise the module
     * comparison decides, and since it reads this.priceModule directly, that module must be set.
     */
    public int comparePrice(HotelRoomPrice that) {

        int comp = -1;

        if (that == null) {
            comp = -1;
        } else {
            comp = this.priceModule.comparePrice(that.priceModule);
        }

        return comp;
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

    public String getRoomPromoId() {
        return roomPromoId;
    }

    public void setRoomPromoId(String roomPromoId) {
        this.roomPromoId = roomPromoId;
    }
}
