/*
 * Request fields are all boxed and start as null, and no setter checks the value it is given.
 */
package com.norbevia.android.common.model.review;

import java.io.Serializable;

/**
 * Object containing the params needed to create a call to the Guest Review service
 */
public class GuestReviewParams implements Serializable {

    private Long hotelId;
    private GuestReviewOrder reviewOrder;
    /**
     * The page is an Integer, so an unset page stays null rather than zero.
     */
    private Integer page;

    public Long getHotelId() {
        return hotelId;
    }

    public void setHotelId(Long hotelId) {
        this.hotelId = hotelId;
    }

    public GuestReviewOrder getReviewOrder() {
        return reviewOrder;
    }

    public void setReviewOrder(GuestReviewOrder reviewOrder) {
        this.reviewOrder = reviewOrder;
    }

    public Integer getPage() {
        return page;
    }

    public void setPage(Integer page) {
        this.page = page;
    }


}
