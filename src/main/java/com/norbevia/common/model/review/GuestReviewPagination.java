package com.norbevia.common.model.review;

import java.io.Serializable;

public class GuestReviewPagination implements Serializable {

  /** The page these reviews are (1 the first). */
  private int page;

  /** Whether the server has a page after this one. */
  private boolean nextPage;

  public int getPage() {
    return page;
  }

  public void setPage(int page) {
    this.page = page;
  }

  public boolean getNextPage() {
    return nextPage;
  }

  public void setNextPage(boolean nextPage) {
    this.nextPage = nextPage;
  }
}
