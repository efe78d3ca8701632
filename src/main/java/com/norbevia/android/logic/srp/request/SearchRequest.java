package com.norbevia.android.logic.srp.request;

import com.norbevia.android.logic.search.model.SearchModel;

/**
 * One search of the results page: the search it runs and what started it.
 */
public class SearchRequest {

    private final SearchModel searchModel;
    private final SearchTrigger.Type trigger;

    public SearchRequest(SearchModel searchModel, SearchTrigger.Type trigger) {
        this.searchModel = searchModel;
        this.trigger = trigger;
    }

    public SearchModel getSearchModel() {
        return searchModel;
    }

    public SearchTrigger.Type getTrigger() {
        return trigger;
    }
}
