/*
 * Mutable paging state for a result list: the current page, the next page's number and start
 * index, and the page groups for this page and the next. All fields are references that stay null
 * until set.
 */
package com.norbevia.android.logic.api.search.service.model;

import com.norbevia.android.logic.h0.d.PageGroup;

public class Pagination {

    /**
     * Boxed Integer, so null means unset; unboxing a null value into an int throws
     * NullPointerException.
     */
    private Integer currentPage;
    private PageGroup nextPageGroup;
    private Integer nextPageNumber;
    /**
     * Nothing here relates this to currentPage or nextPageNumber; each value is stored exactly as
     * given.
     */
    private Integer nextPageStartIndex;
    private PageGroup pageGroup;


    public Integer getCurrentPage() {
        return currentPage;
    }

    public PageGroup getNextPageGroup() {
        return nextPageGroup;
    }

    public Integer getNextPageNumber() {
        return nextPageNumber;
    }

    public Integer getNextPageStartIndex() {
        return nextPageStartIndex;
    }

    public PageGroup getPageGroup() {
        return pageGroup;
    }

    public void setCurrentPage(Integer currentPage) {
        this.currentPage = currentPage;
    }

    public void setNextPageGroup(PageGroup nextPageGroup) {
        this.nextPageGroup = nextPageGroup;
    }

    public void setNextPageNumber(Integer nextPageNumber) {
        this.nextPageNumber = nextPageNumber;
    }

    public void setNextPageStartIndex(Integer nextPageStartIndex) {
        this.nextPageStartIndex = nextPageStartIndex;
    }

    public void setPageGroup(PageGroup pageGroup) {
        this.pageGroup = pageGroup;
    }
}
