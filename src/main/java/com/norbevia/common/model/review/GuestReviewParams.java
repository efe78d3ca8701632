/*
 * Request parameters for fetching guest reviews: which hotel, the sort order and the page number.
 */
package com.norbevia.common.model.review;

import java.io.Serializable;

public class GuestReviewParams implements Serializable {

  private Long hotelId;

  private GuestReviewOrder reviewOrder;

  /**
   * Boxed, so null stands for no page given; no range check is made here.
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
