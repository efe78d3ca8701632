package com.norbevia.android.logic.api.search.service.model;

import com.norbevia.android.logic.h0.d.j0;

/**
 * Plain holder with no defaults. Every field is null until set, and unboxing a null Integer throws
 * NullPointerException.
 */
public class Pagination {

    private Integer currentPage;
    private j0 nextPageGroup;
    private Integer nextPageNumber;
    private Integer nextPageStartIndex;
    private j0 pageGroup;


    public Integer getCurrentPage() {
        return currentPage;
    }

    public j0 getNextPageGroup() {
        return nextPageGroup;
    }

    public Integer getNextPageNumber() {
        return nextPageNumber;
    }

    public Integer getNextPageStartIndex() {
        return nextPageStartIndex;
    }

    public j0 getPageGroup() {
        return pageGroup;
    }

    public void setCurrentPage(Integer currentPage) {
        this.currentPage = currentPage;
    }

    public void setNextPageGroup(j0 nextPageGroup) {
        this.nextPageGroup = nextPageGroup;
    }

    public void setNextPageNumber(Integer nextPageNumber) {
        this.nextPageNumber = nextPageNumber;
    }

    public void setNextPageStartIndex(Integer nextPageStartIndex) {
        this.nextPageStartIndex = nextPageStartIndex;
    }

    public void setPageGroup(j0 pageGroup) {
        this.pageGroup = pageGroup;
    }
}
