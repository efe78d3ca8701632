package com.norbevia.android.logic.api.search.service.model;

/**
 * The body of a listing response's data: its search results.
 */
public class Body {

    private SearchResults searchResults;

    public SearchResults getSearchResults() {
        return searchResults;
    }

    public void setSearchResults(SearchResults searchResults) {
        this.searchResults = searchResults;
    }
}
