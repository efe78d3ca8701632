/*
 * Holds a main and a pay-later HotelRoomDetail and orders beans by the main details alone through
 * HotelRoomDetail.comparePrice.
 */
package com.norbevia.android.modules.search.model;

import com.norbevia.android.modules.hoteldetails.model.HotelRoomDetail;

import java.io.Serializable;

public class HotelRoomRateDisplayBean implements Serializable, Comparable {

    private HotelRoomDetail roomDetail;
    private HotelRoomDetail payLaterRoomDetail;

    /**
     * Raw Comparable: a non-bean argument throws ClassCastException, and sorting needs roomDetail
     * set on this bean, since compareRoomDetail dereferences it.
     */
    @Override
    public int compareTo(final Object o) {
        final HotelRoomRateDisplayBean bean = (HotelRoomRateDisplayBean) o;
        return compareRoomDetail(bean);
    }

    public HotelRoomDetail getRoomDetail() {
        return roomDetail;
    }

    public void setRoomDetail(final HotelRoomDetail roomDetail) {
        this.roomDetail = roomDetail;
    }

    public HotelRoomDetail getPayLaterRoomDetail() {
        return payLaterRoomDetail;
    }

    public void setPayLaterRoomDetail(final HotelRoomDetail payLaterRoomDetail) {
        this.payLaterRoomDetail = payLaterRoomDetail;
    }

    /**
     * True only when both details are set; ordering ignores payLaterRoomDetail either way.
     */
    public boolean hasBothRoomDetails() {
        return roomDetail != null && payLaterRoomDetail != null;
    }

    public int compareRoomDetail(final HotelRoomRateDisplayBean roomDetails) {
        return this.roomDetail.comparePrice(roomDetails.getRoomDetail());
    }

}
