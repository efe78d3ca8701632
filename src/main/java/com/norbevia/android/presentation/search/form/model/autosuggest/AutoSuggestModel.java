/*
 * Holds the state behind a destination autosuggest screen and exposes it as LiveData: suggestion
 * items from the session reloader, recommended destinations from the destination API, the
 * per-query suggestion state and the trimmed query. Typing goes through onQueryChanged. It stores
 * the query, cancels any pending lookup, and then either starts a repository request or publishes
 * a fresh state. Repository requests run on the io scheduler and deliver on the main thread. The
 * stored query is also what filterSuggestions matches loaded suggestions against, so suggestions
 * are filtered by whatever query was last set. The two feature flags are read once, at
 * construction.
 */
package com.norbevia.android.presentation.search.form.model.autosuggest;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.norbevia.android.aspect.searchform.SearchFormOmnitureAspect;
import com.norbevia.android.util.ValidationUtils;
import com.norbevia.android.logic.recentsearch.service.SessionReloader;
import com.norbevia.android.logic.recentsearch.model.SuggestionItem;
import com.norbevia.android.logic.api.config.provider.ConfigProvider;
import com.norbevia.android.logic.api.destination.service.DestinationApi;
import com.norbevia.android.logic.api.destination.model.recommendation.RecommendedDestination;
import com.norbevia.android.logic.api.destination.model.recommendation.RecommendedDestinationsResult;
import com.norbevia.android.logic.omniture.tracker.SearchTracker;
import com.norbevia.android.logic.feature.model.PermissionType;
import com.norbevia.android.logic.search.form.history.SearchHistoryType;
import com.norbevia.android.presentation.common.model.BaseModel;
import com.norbevia.android.presentation.search.form.model.autosuggest.repository.AutoSuggestRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import timber.log.Timber;

public class AutoSuggestModel extends BaseModel {
    
    private final ConfigProvider configProvider;
    private final DestinationApi destinationApi;
    private final SearchTracker tracker;
    /**
     * Source of the items that loadRecommendations publishes; its subscription is kept in
     * recommendationDisposable so disposeRecommendations can cancel just that request.
     */
    private final SessionReloader recommendationRepo;
    
    private MutableLiveData<List<SuggestionItem>> suggestionsData = new MutableLiveData<>();
    private MutableLiveData<List<RecommendedDestination>> recommendedData = new MutableLiveData<>();
    private MutableLiveData<AutoSuggestState> stateData = new MutableLiveData<>();
    /**
     * Read by matchesQuery when suggestions are filtered; an empty or unset value lets every
     * suggestion with text through.
     */
    private MutableLiveData<String> queryData = new MutableLiveData<>();
    
    /**
     * Holds only the newest suggestion request; cancelSuggestionRequest disposes it before a new
     * one replaces it.
     */
    private Disposable searchDisposable;
    private Disposable recommendationDisposable;
    private SearchHistoryType searchHistory;
    private AutoSuggestRepository suggestionsRepo;
    
    private final boolean recentSearchesOn;
    private final boolean prepopulateDisabled;
    
    public AutoSuggestModel(ConfigProvider config, DestinationApi api, SearchTracker tracker, SessionReloader repo,
            Map<PermissionType, Provider<Boolean>> featureFlags, SearchHistoryType searchHistory,
            AutoSuggestRepository autoSuggestRepository) {
        this.configProvider = config;
        this.destinationApi = api;
        this.tracker = tracker;
        recommendationRepo = repo;
        // Both flag providers are resolved here once, so their values stay fixed for the lifetime
        // of this model.
        recentSearchesOn = featureFlags.get(PermissionType.RECENT_SEARCHES_ON_AUTOSUGGEST).get();
        prepopulateDisabled = featureFlags.get(PermissionType.DISABLE_PREPOPULATE_AUTOSUGGEST).get();
        this.searchHistory = searchHistory;
        this.suggestionsRepo = autoSuggestRepository;
    }
    
    public void loadRecommendations() {
        // No subscribeOn or observeOn is applied here, so threading comes from the reloader's
        // stream; the result is filtered against the current query before it is published.
        recommendationDisposable = recommendationRepo.loadSuggestions(5).subscribe(this::publishSuggestions,
            this::logError);
    }
    
    private void publishSuggestions(List<SuggestionItem> suggestions) throws Exception {
        suggestionsData.setValue(filterSuggestions(suggestions));
    }
    
    public void loadRecommendedDestinations() {
        // Registered through addDisposables rather than a field, so this request cannot be
        // cancelled on its own; success publishes the list and sets the tracker flag, while
        // failure clears that flag.
        addDisposables(destinationApi
                .getRecommendedDestinations()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::publishRecommendedDestinations,
                        this::handleRecommendedError));
    }
    
    private void handleRecommendedError(Throwable error) throws Exception {
        Timber.e(error);
        // Marks recommendations unavailable for tracking; the error is then logged a second time
        // through logError.
        tracker.setRecommendationsAvailable(false);
        logError(error);
    }
    
    public void disposeRecommendations() {
        if (ValidationUtils.isPresent(recommendationDisposable)) {
            recommendationDisposable.dispose();
        }
    }
    
    public void onQueryChanged(String currentQuery) {
        // Trimming first turns input made only of spaces into an empty query, so it publishes a
        // state instead of sending a request.
        currentQuery = currentQuery.trim();
        
        // Disposes the lookup for the previous query so that a late answer cannot overwrite the
        // state for this one.
        resetSuggestions();
        
        // Stored before the length check, so an empty query is published too and matchesQuery then
        // accepts every suggestion.
        queryData.setValue(currentQuery);
        if (isQueryLongEnough(currentQuery)) {
            requestSuggestions(currentQuery);
        } else {
            // A newly built state replaces whatever the previous query had published.
            stateData.setValue(new AutoSuggestState());
        }
    }
    
    private void publishRecommendedDestinations(final RecommendedDestinationsResult recommendedDestinationsResult) {
        recommendedData.setValue(recommendedDestinationsResult.getRecommendedDestinations());
        
        tracker.setRecommendationsAvailable(ValidationUtils.isPresent(recommendedDestinationsResult.getRecommendedDestinations()));
    }
    
    private void logError(final Throwable e) {
        Timber.e(e);
    }
    
    /**
     * Keeps input order and drops items whose text fails isPresent or does not contain the query.
     * With the flag off it also drops repeated texts. Example: with query "par" and texts Paris,
     * Parma, Paris, Rome, the result is Paris, Parma. With recent searches on, the second Paris
     * stays as well. Null or empty input gives an empty list.
     */
    private List<SuggestionItem> filterSuggestions(List<SuggestionItem> suggestions) {
        List<SuggestionItem> filteredSuggestions = new ArrayList<>();
        
        if (ValidationUtils.isPresent(suggestions)) {
            Set<String> acceptedSuggestions = new HashSet<>();
            
            for (SuggestionItem s : suggestions) {
                String suggestion = s.getText();
                // addIfUnique is checked last, so a text is recorded as seen only after it has
                // passed the query match.
                if (ValidationUtils.isPresent(suggestion) && matchesQuery(suggestion) && addIfUnique(acceptedSuggestions, suggestion)) {
                    filteredSuggestions.add(s);
                }
            }
        }
        
        return filteredSuggestions;
    }
    
    // Duplicates are only removed when recent searches are not shown.
    private boolean addIfUnique(Set<String> acceptedSuggestions, String suggestion) {
        return recentSearchesOn || acceptedSuggestions.add(suggestion);
    }
    
    private void resetSuggestions() {
        cancelSuggestionRequest();
    }
    
    private void requestSuggestions(String currentQuery) {
        // Cancelled again here, so any call to this method replaces the pending request rather
        // than adding a second one.
        cancelSuggestionRequest();
        
        if (currentQuery == null) {
            currentQuery = "";
        }
        // The first request is reported; each request lets its answer be reported once.
        SearchFormOmnitureAspect.aspectOf().reportAutoSuggestRequested();
        SearchFormOmnitureAspect.aspectOf().resetAutoSuggestResultReportingFlag();
        
        // Errors are only logged, so after a failed lookup the state published for an earlier
        // query stays in place.
        searchDisposable = suggestionsRepo
                .getSuggestions(currentQuery, currentLocale())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::publishState, Timber::e);

    }

    private void publishState(AutoSuggestState autoSuggestState) throws Exception {
        stateData.setValue(autoSuggestState);
        SearchFormOmnitureAspect.aspectOf().reportAutoSuggestReturned();
    }
    
    private void cancelSuggestionRequest() {
        if (ValidationUtils.isPresent(searchDisposable)) {
            searchDisposable.dispose();
        }
    }
    
    /**
     * Requires a length of at least 1 after trimming, so any non-blank query triggers a request.
     */
    private boolean isQueryLongEnough(String targetQuery) {
        return targetQuery.length() >= 1;
    }
    
    private boolean matchesQuery(String suggestion) {
        // Case-insensitive substring test: the query "lon" matches both "London" and "Barcelona".
        // toLowerCase uses the default locale.
        return ValidationUtils.isEmpty(queryData.getValue()) || suggestion.toLowerCase().contains(queryData.getValue().toLowerCase());
    }
    
    private String currentLocale() {
        // Falls back to the device default when the config has no locale; the repository receives
        // the locale's toString form, such as en_GB.
        Locale hcomLocale = configProvider.getConfig().getHcomLocale();
        if (hcomLocale == null) {
            hcomLocale = Locale.getDefault();
        }
        
        return hcomLocale.toString();
    }

    public LiveData<List<SuggestionItem>> getSuggestions() {
        return suggestionsData;
    }
    
    public LiveData<List<RecommendedDestination>> getRecommendedDestinations() {
        return recommendedData;
    }

    public LiveData<AutoSuggestState> getSearchState() {
        return stateData;
    }

    /**
     * Returned as MutableLiveData, so callers can also write the query that matchesQuery reads.
     */
    public MutableLiveData<String> getQueryData() {
        return queryData;
    }

    public boolean isPrepopulateDisabled() {
        return prepopulateDisabled;
    }

    public SearchHistoryType getSearchHistory() {
        return searchHistory;
    }
    
}
