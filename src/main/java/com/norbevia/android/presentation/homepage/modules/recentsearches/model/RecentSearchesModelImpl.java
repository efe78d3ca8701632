/*
 * Loads recent searches and publishes each stage as a RecentSearchesResult in one LiveData: a list
 * of suggestions, an error status, or a complete status that keeps the last list.
 */
package com.norbevia.android.presentation.homepage.modules.recentsearches.model;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.norbevia.android.logic.recentsearch.model.SuggestionItem;
import com.norbevia.android.logic.recentsearch.service.SessionReloader;
import com.norbevia.android.presentation.common.model.BaseModel;

import java.util.List;

import timber.log.Timber;

public class RecentSearchesModelImpl extends BaseModel implements RecentSearchesModel {

    private final SessionReloader searchService;

    private final MutableLiveData<RecentSearchesResult> results;


    public RecentSearchesModelImpl(SessionReloader searchService) {
        this.searchService = searchService;
        results = new MutableLiveData<>();
    }


    @Override
    public void loadRecentSearches() {

        // The subscription is handed to addDisposables so BaseModel can dispose it. The callbacks
        // use setValue, which requires the main thread, so the source must emit there.
        addDisposables(searchService.getRecentSearches(2)
            .subscribe(
                RecentSearchesModelImpl.this::postSearches,
                RecentSearchesModelImpl.this::postError,
                RecentSearchesModelImpl.this::postComplete
            )

        );
    }

    private void postSearches(List<SuggestionItem> suggestionItems) {
        results.setValue(new RecentSearchesResult(suggestionItems));
    }

    private void postError(Throwable throwable) {
        Timber.e(throwable, throwable.getMessage());
        results.setValue(new RecentSearchesResult("error"));
    }

    private void postComplete() {
        RecentSearchesResult result = new RecentSearchesResult("complete");

        // Copies the searches from the latest posted result so that observers of the complete
        // status still see the list. With no earlier value, the complete result is built without
        // them.
        if (results.getValue() != null) {
            result.setSearches(results.getValue().getSearches());
        }

        results.setValue(result);
    }

    @Override
    public LiveData<RecentSearchesResult> getResults() {
        return results;
    }

}
