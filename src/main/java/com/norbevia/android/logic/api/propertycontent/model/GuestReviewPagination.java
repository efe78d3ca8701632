package com.norbevia.android.logic.api.propertycontent.model;

/**
 * Where a page of guest reviews stands: its number, and whether the server holds a next one.
 */
public class GuestReviewPagination {

    private int page;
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
