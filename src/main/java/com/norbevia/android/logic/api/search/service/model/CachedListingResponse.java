/*
 * Pairs a ListingResult with two flags saying whether it is the first page and whether loading has
 * finished. The constructor takes isFirstPage before isFinished, which is the reverse of the field
 * order.
 */
package com.norbevia.android.logic.api.search.service.model;

public class CachedListingResponse {

    private ListingResult listingResult;
    private boolean isFinished;
    private boolean isFirstPage;

    public CachedListingResponse(ListingResult listingResult, boolean isFirstPage, boolean isFinished) {
        this.listingResult = listingResult;
        this.isFirstPage = isFirstPage;
        this.isFinished = isFinished;
    }

    public ListingResult getListingResult() {
        return listingResult;
    }

    public boolean isFinished() {
        return isFinished;
    }

    public boolean isFirstPage() {
        return isFirstPage;
    }
}
