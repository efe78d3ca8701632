/*
 * Bundles a set of grouped guest reviews with overview scores and pagination data;
 * sortGuestReviews orders the groups by their id.
 */
package com.norbevia.common.model.review;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public class GuestReviewGroups implements Serializable {

  private List<GuestReviewGroup> guestReviews;

  private GuestReviewOverview guestReviewOverview;

  private GuestReviewPagination guestReviewPagination;

  /**
   * Sorts the stored list in place, so the list must be modifiable; does nothing when no list is
   * set. The sort is stable, so groups with equal ids keep their relative order.
   */
  public void sortGuestReviews() {
    if (guestReviews != null) {
      Collections.sort(guestReviews);
    }
  }

  public GuestReviewPagination getGuestReviewPagination() {
    return guestReviewPagination;
  }

  public void setGuestReviewPagination(GuestReviewPagination guestReviewPagination) {
    this.guestReviewPagination = guestReviewPagination;
  }

  public GuestReviewOverview getGuestReviewOverview() {
    return guestReviewOverview;
  }

  public void setGuestReviewOverview(GuestReviewOverview guestReviewOverview) {
    this.guestReviewOverview = guestReviewOverview;
  }

  public List<GuestReviewGroup> getGuestReviews() {
    return guestReviews;
  }

  public void setGuestReviews(List<GuestReviewGroup> guestReviews) {
    this.guestReviews = guestReviews;
  }
}
