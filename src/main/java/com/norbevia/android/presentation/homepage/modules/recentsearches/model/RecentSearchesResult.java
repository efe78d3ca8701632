package com.norbevia.android.presentation.homepage.modules.recentsearches.model;

import com.norbevia.android.logic.recentsearch.model.SuggestionItem;

import java.util.Collections;
import java.util.List;

/**
 * One step of a recent searches load: the searches that arrived, or the load's end ("complete",
 * "error") with the searches that it keeps (none unless set).
 */
public class RecentSearchesResult {

    private final String status;
    private List<SuggestionItem> searches;

    public RecentSearchesResult(List<SuggestionItem> searches) {
        this.status = null;
        this.searches = searches;
    }

    public RecentSearchesResult(String status) {
        this.status = status;
        this.searches = Collections.emptyList();
    }

    public String getStatus() {
        return status;
    }

    public List<SuggestionItem> getSearches() {
        return searches;
    }

    public void setSearches(List<SuggestionItem> searches) {
        this.searches = searches;
    }
}
