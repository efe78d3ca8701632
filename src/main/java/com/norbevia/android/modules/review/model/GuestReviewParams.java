/*
 * Holds the parameters of a guest review query: a hotel id, a sort order, a page and a tripadvisor
 * flag.
 */
package com.norbevia.android.modules.review.model;

import java.io.Serializable;

public class GuestReviewParams implements Serializable {

    /**
     * hotelId, reviewOrder and page are objects and stay null until set; tripadvisor is a
     * primitive and defaults to false.
     */
    private Long        hotelId;
    private GuestReviewOrder reviewOrder;
    private Integer     page;
    private boolean     tripadvisor;

    public Long getHotelId()
    {
        return hotelId;
    }

    public void setHotelId( Long hotelId ) {
        this.hotelId = hotelId;
    }

    public GuestReviewOrder getReviewOrder() {
        return reviewOrder;
    }

    public void setReviewOrder( GuestReviewOrder reviewOrder) {
        this.reviewOrder = reviewOrder;
    }

    public Integer getPage() {
        return page;
    }

    public void setPage( Integer page ) {
        this.page = page;
    }

    public boolean isTripadvisor() { return tripadvisor; }

    public void setTripadvisor(boolean tripadvisor) {
        this.tripadvisor = tripadvisor;
    }
}
