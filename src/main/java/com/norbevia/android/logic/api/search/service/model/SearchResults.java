/*
 * Holds one page of listing hotels and its pagination. The getter returns the stored list itself,
 * so a caller's changes to that list show up here.
 */
package com.norbevia.android.logic.api.search.service.model;

import com.norbevia.android.logic.api.search.model.Hotel;

import java.util.List;

/**
 * The hotels of a listing response, and which page they are.
 */
public class SearchResults {

    private List<Hotel> results;

    private Pagination pagination;

    public List<Hotel> getResults() {
        return results;
    }

    public void setResults(List<Hotel> results) {
        this.results = results;
    }

    public Pagination getPagination() {
        return pagination;
    }

    public void setPagination(Pagination pagination) {
        this.pagination = pagination;
    }
}
