package com.norbevia.android.presentation.trips.details.subpage.price_breakdown.model;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * What the price breakdown subpage shows of a reservation: the stay, the guest, each room's price
 * and the totals, as display texts.
 */
@Data
public class PriceBreakdownModel implements Serializable {

    private String hotelName;
    private String checkInDate;
    private String checkOutDate;
    private int nightCount;
    private String roomType;
    private String guestName;
    private String guestCount;
    private String note;
    private String surcharge;
    private String taxes;
    private String totalPrice;
    private String paymentInfo;
    /** A split stay is one room booked in segments: one room card, then a view per segment. */
    private boolean splitStay;
    private List<RoomPriceModel> rooms;
}
