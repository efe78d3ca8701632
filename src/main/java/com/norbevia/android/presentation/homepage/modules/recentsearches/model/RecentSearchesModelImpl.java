package com.norbevia.android.presentation.homepage.modules.recentsearches.model;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.l;

import com.norbevia.android.logic.recentsearch.model.SuggestionItem;
import com.norbevia.android.logic.recentsearch.service.SessionReloader;
import com.norbevia.android.presentation.common.model.BaseModel;

import java.util.List;

/**
 * Publishes recent searches through results. Data, error and completion each post a new
 * RecentSearchesResult.
 */
public class RecentSearchesModelImpl extends BaseModel implements RecentSearchesModel {

    private final SessionReloader searchService;

    private final l<RecentSearchesResult> results;


    public RecentSearchesModelImpl(SessionReloader searchService) {
        this.searchService = searchService;
        results = new l<>();
    }


    @Override
    public void loadRecentSearches() {

        addDisposables(searchService.getRecentSearches(2)
            .subscribe(
                RecentSearchesModelImpl.this::postSearches,
                RecentSearchesModelImpl.this::postError,
                RecentSearchesModelImpl.this::postComplete
            )

        );
    }

    private void postSearches(List<SuggestionItem> suggestionItems) {
        results.b(new RecentSearchesResult(suggestionItems));
    }

    /**
     * The error result is built without any searches, so it replaces whatever list was posted
     * before it.
     */
    private void postError(Throwable throwable) {
        c.a.a_2.b(throwable, throwable.getMessage());
        results.b(new RecentSearchesResult("error"));
    }

    /**
     * Carries the searches from the current value into the completion result. If nothing was
     * posted earlier, the completion result holds no searches.
     */
    private void postComplete() {
        RecentSearchesResult result = new RecentSearchesResult("complete");

        if (results.a() != null) {
            result.setSearches(results.a().getSearches());
        }

        results.b(result);
    }

    @Override
    public LiveData<RecentSearchesResult> getResults() {
        return results;
    }

}
