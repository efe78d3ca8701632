package com.norbevia.android.presentation.search.result.model;

import com.norbevia.android.logic.api.search.model.ListingResponse;
import com.norbevia.android.logic.search.result.model.SearchParamDTO;

/**
 * Where the results page's listing responses come from: the latest one, a new search with the
 * current filters, and those told of each new response.
 */
public interface SearchResultsRepository {

    void addListener(Listener listener);

    ListingResponse getListingResponse();

    boolean isRefreshOnFilterChangeEnabled();

    void refresh();

    SearchParamDTO getSearchData();

    interface Listener {

        void onListingResponseUpdated();
    }
}
