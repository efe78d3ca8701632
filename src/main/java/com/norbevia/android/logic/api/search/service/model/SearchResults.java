package com.norbevia.android.logic.api.search.service.model;

import com.norbevia.android.logic.api.search.model.Hotel;

import java.util.List;

/**
 * The hotels of a listing response.
 */
public class SearchResults {

    private List<Hotel> results;

    public List<Hotel> getResults() {
        return results;
    }

    public void setResults(List<Hotel> results) {
        this.results = results;
    }
}
