/*
 * Mutable holder for one listing search response, grouping an error, filters, a header,
 * miscellaneous data, page info, point of sale, the query, a raw result string, search results,
 * sort results, tracking and a response type. Every field is a reference that stays null until its
 * setter runs, so readers must handle any part being absent. No method here checks, derives or
 * combines values. Each setter stores the given reference as is, so later changes to that object
 * show through the getter.
 */
package com.norbevia.android.logic.api.search.service.model;

public class ListingResult {

    private Error error;
    private Filters filters;
    private String header;
    private Miscellaneous miscellaneous;
    private PageInfo pageInfo;
    private PointOfSale pointOfSale;
    private Query query;
    private String result;
    private SearchResults searchResults;
    private SortResults sortResults;
    private Tracking tracking;
    /**
     * Null until setType is called, so a caller that switches on getType must check for null
     * first.
     */
    private ListingResponseType type;


    public Error getError() {
        return error;
    }

    public Filters getFilters() {
        return filters;
    }

    public String getHeader() {
        return header;
    }

    public Miscellaneous getMiscellaneous() {
        return miscellaneous;
    }

    public PageInfo getPageInfo() {
        return pageInfo;
    }

    public PointOfSale getPointOfSale() {
        return pointOfSale;
    }

    public Query getQuery() {
        return query;
    }

    public String getResult() {
        return result;
    }

    public SearchResults getSearchResults() {
        return searchResults;
    }

    public SortResults getSortResults() {
        return sortResults;
    }

    public Tracking getTracking() {
        return tracking;
    }

    public ListingResponseType getType() {
        return type;
    }

    public void setError(Error error) {
        this.error = error;
    }

    public void setFilters(Filters filters) {
        this.filters = filters;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public void setMiscellaneous(Miscellaneous miscellaneous) {
        this.miscellaneous = miscellaneous;
    }

    public void setPageInfo(PageInfo pageInfo) {
        this.pageInfo = pageInfo;
    }

    public void setPointOfSale(PointOfSale pointOfSale) {
        this.pointOfSale = pointOfSale;
    }

    public void setQuery(Query query) {
        this.query = query;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setSearchResults(SearchResults searchResults) {
        this.searchResults = searchResults;
    }

    public void setSortResults(SortResults sortResults) {
        this.sortResults = sortResults;
    }

    public void setTracking(Tracking tracking) {
        this.tracking = tracking;
    }

    public void setType(ListingResponseType type) {
        this.type = type;
    }
}
