/*
 * Holds a hotel's room offers together with its summary, check-in policy text and fees. It can
 * sort the offers in place by price using the HotelRoomDetail ordering.
 */
package com.norbevia.android.common.model.details;


import com.norbevia.common.model.details.HotelSummary;
import com.norbevia.android.common.util.ObjectUtils;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public class RoomRates implements Serializable {

    private List<HotelRoomDetail> roomDetails;
    private HotelSummary hotelSummary;
    private String checkInPolicy;
    private String fees;

    /**
     * Sorts the stored list itself, in ascending order of effective price, with unpriced rooms
     * last. For example, prices 120, none and 90 become 90, 120, none. Collections.sort is stable,
     * so rooms with equal prices keep their order. The sort is skipped when the ObjectUtils
     * emptiness check fails.
     */
    public final void sortRoomDetails() {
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
