/*
 * Ties each search-result analytics event to the fixed string code that getOmnitureValue returns
 * for reporting.
 */
package com.norbevia.android.modules.search.result.model;

public enum SearchResultSitecatalysEvent {
    SEARCH_FILTER_APPLIED("event10"),
    SORT_ORDER_APPLIED("event11"),
    UNAVAILABLE_HOTEL("event17");

    private String omnitureValue;

    private SearchResultSitecatalysEvent(String omnitureValue) {
        this.omnitureValue = omnitureValue;
    }

    public String getOmnitureValue() {
        return omnitureValue;
    }
}
