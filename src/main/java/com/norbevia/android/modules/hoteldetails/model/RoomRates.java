/*
 * Gathers a hotel's room offers together with page-level pricing text, the hotel summary, check-in
 * policy and fees, plus the lowest and the promotional lowest price as both strings and
 * PriceDetails. sortRoomDetails reorders the room list in place by each room's price, following
 * HotelRoomDetail to HotelRoomPrice to HotelPriceModule. setRoomDetails keeps whatever order it is
 * given, so the list comes back ordered only after sortRoomDetails has run.
 */
package com.norbevia.android.modules.hoteldetails.model;

import com.norbevia.android.common.util.ObjectUtils;
import com.norbevia.android.modules.common.model.price.PriceDetails;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

/**
 * Room prices and details of a hotel.
 */

public class RoomRates implements Serializable {

    /**
     * Held by reference, so sortRoomDetails reorders the very list passed to setRoomDetails, and
     * any other holder of that list sees the new order.
     */
    private List<HotelRoomDetail> roomDetails;

    private HotelSummary hotelSummary;

    private String priceInfo;

    private String priceSummary;

    //check in policy
    private String checkInPolicy;

    private String fees;

    private String promoLowPrice;

    private PriceDetails promoLowPriceDetails;

    private String lowPrice;

    public String getPromoLowPrice() {
        return promoLowPrice;
    }

    public void setPromoLowPrice(String promoLowPrice) {
        this.promoLowPrice = promoLowPrice;
    }

    public PriceDetails getPromoLowPriceDetails() {
        return promoLowPriceDetails;
    }

    public void setPromoLowPriceDetails(PriceDetails promoLowPriceDetails) {
        this.promoLowPriceDetails = promoLowPriceDetails;
    }


    /**
     * The structured counterpart of lowPrice; it is kept separately and nothing here keeps the two
     * in step.
     */
    private PriceDetails lowPriceDetails;

    public String getPriceInfo() {

        return priceInfo;
    }

    public void setPriceInfo(String priceInfo) {

        this.priceInfo = priceInfo;
    }

    public String getPriceSummary() {

        return priceSummary;
    }

    public void setPriceSummary(String priceSummary) {

        this.priceSummary = priceSummary;
    }

    /**
     * Sorts only when ObjectUtils.isNotEmpty accepts the list. Collections.sort then orders rooms
     * cheapest first with unpriced ones last, and because that sort is stable, equal-priced rooms
     * keep their existing relative order. The list must support element replacement, or the sort
     * throws UnsupportedOperationException.
     */
    public void sortRoomDetails() {

        if (ObjectUtils.isNotEmpty(roomDetails)) {
            Collections.sort(roomDetails);
        }
    }

    public List<HotelRoomDetail> getRoomDetails() {

        return roomDetails;
    }

    public void setRoomDetails(List<HotelRoomDetail> roomDetails) {

        this.roomDetails = roomDetails;
    }

    public HotelSummary getHotelSummary() {

        return hotelSummary;
    }

    public void setHotelSummary(HotelSummary hotelSummary) {

        this.hotelSummary = hotelSummary;
    }

    public String getCheckInPolicy() {
        return checkInPolicy;
    }

    public String getLowPrice() {
        return lowPrice;
    }

    public void setLowPrice(String lowPrice) {
        this.lowPrice = lowPrice;
    }

    public PriceDetails getLowPriceDetails() {
        return lowPriceDetails;
    }

    public void setLowPriceDetails(PriceDetails lowPriceDetails) {
        this.lowPriceDetails = lowPriceDetails;
    }

    public void setCheckInPolicy(String checkInPolicy) {
        this.checkInPolicy = checkInPolicy;
    }

    public String getFees() {
        return fees;
    }

    public void setFees(String fees) {
        this.fees = fees;
    }

}
