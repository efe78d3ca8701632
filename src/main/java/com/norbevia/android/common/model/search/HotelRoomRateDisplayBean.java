/*
 * Pairs a HotelRoomDetail with a pay-later HotelRoomDetail, and orders beans through the first
 * detail's compareRoomPrices.
 */
package com.norbevia.android.common.model.search;

import com.norbevia.android.common.model.details.HotelRoomDetail;

import java.io.Serializable;

public class HotelRoomRateDisplayBean implements Serializable, Comparable {

    private HotelRoomDetail roomDetail;

    private HotelRoomDetail payLaterRoomDetail;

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

    public final boolean hasBothRoomDetails() {
        return roomDetail != null && payLaterRoomDetail != null;
    }

    /**
     * Raw Comparable: the argument must be a HotelRoomRateDisplayBean or the cast throws
     * ClassCastException, and this bean's roomDetail must be set; payLaterRoomDetail never affects
     * the order.
     */
    @Override
    public int compareTo(final Object otherBean) {
        return roomDetail.compareRoomPrices(((HotelRoomRateDisplayBean) otherBean).getRoomDetail());
    }
}
