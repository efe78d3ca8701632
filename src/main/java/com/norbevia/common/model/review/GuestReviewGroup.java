/*
 * A titled group of guest reviews keyed by a GuestReviewGroupId; groups sort by that id in enum
 * declaration order, with null ids last.
 */
package com.norbevia.common.model.review;

import java.io.Serializable;
import java.util.List;

public class GuestReviewGroup implements Serializable, Comparable<GuestReviewGroup> {

  private GuestReviewGroupId id;

  private String title;

  private List<GuestReviewItem> reviews;

  @Override
  public int compareTo(GuestReviewGroup o) {
    if (o == null) {
      throw new NullPointerException("GuestReviewGroup is null");
    }

    int result = 0;

    // The same object or the same id, both null included, compares equal before any null check on
    // the id.
    if (this == o || id == o.id) {
      return result;
    }

    // A group with a null id against one with TRANSLATED returns 1, so it sorts after it.
    if (id == null) {
      // null last
      result = 1;
    }
    else if (o.id == null) {
      // null last
      result = -1;
    }
    // order by id otherwise
    else {
      // Enum compareTo follows declaration order: SAME_LOCALE, SAME_LANGUAGE, TRANSLATED,
      // ENGLISH_LANGUAGE, then OTHER.
      result = id.compareTo(o.getId());
    }

    return result;

  }

  public GuestReviewGroupId getId() {
    return id;
  }

  public void setId(GuestReviewGroupId id) {
    this.id = id;
  }

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public List<GuestReviewItem> getReviews() {
    return reviews;
  }

  public void setReviews(List<GuestReviewItem> reviews) {
    this.reviews = reviews;
  }

}
