/*
 * Pairs a room's price module with its promotion text and id, and orders rooms by the module's
 * price.
 */
package com.norbevia.android.logic.api.hoteldetails.model;

import java.io.Serializable;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@EqualsAndHashCode
@NoArgsConstructor
public class HotelRoomPrice implements Serializable, Comparable<HotelRoomPrice> {


    private HotelPriceModule priceModule;
    private String roomPromoDescription;
    private String roomPromoId;

    @Override
    public int compareTo(HotelRoomPrice that) {
        // A null argument sorts after this room; otherwise the order is the one
        // HotelPriceModule.compareTo gives.
        return that == null ? -1 : this.priceModule.compareTo(that.priceModule);
    }
}
