/*
 * Backs the search form: it keeps the destination text, suggestion text and date range in LiveData
 * and writes each user choice into SearchParams. Each selection handler stores its item in the
 * params and resyncs query from them, which also resets the resolve model. It then publishes the
 * item's label and tracks the event. Free text goes through searchDestination, which may start a
 * resolve on DestinationResolutionModel. That response comes back through the observer set up in
 * the constructor and ends in no match, a direct hit treated like a picked disambiguation
 * location, or a list of locations to choose from.
 */
package com.norbevia.android.presentation.search.form.model;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import android.content.Context;

import com.annimon.stream.Stream;
import com.norbevia.android.R;
import com.norbevia.android.util.ValidationUtils;
import com.norbevia.android.logic.api.autosuggest.model.AutosuggestItem;
import com.norbevia.android.logic.api.destination.model.recommendation.RecommendedDestination;
import com.norbevia.android.logic.api.resolve.service.api.model.Entity;
import com.norbevia.android.logic.api.resolve.service.api.model.Geocode;
import com.norbevia.android.logic.api.resolve.service.api.model.ResolveResponse;
import com.norbevia.android.logic.api.search.model.AutoSuggestUsages;
import com.norbevia.android.logic.api.search.model.DestinationParams;
import com.norbevia.android.logic.api.search.model.DisambiguationLocation;
import com.norbevia.android.logic.recentsearch.model.SuggestionItem;
import com.norbevia.android.logic.omniture.tracker.SearchTracker;
import com.norbevia.android.logic.search.form.history.SearchHistoryType;
import com.norbevia.android.logic.search.form.model.SearchInputMode;
import com.norbevia.android.logic.search.model.SearchModel;
import com.norbevia.android.logic.analytics.AnalyticsTracker;
import com.norbevia.android.logic.scenario.Scenario;
import com.norbevia.android.logic.scenario.ScenarioTracker;
import com.norbevia.android.presentation.common.model.BaseModel;
import com.norbevia.android.presentation.search.form.helper.mapper.DisambiguationMapper;
import com.norbevia.android.presentation.search.form.model.autosuggest.AutoSuggestModel;
import com.norbevia.android.presentation.search.form.model.searchquery.SearchQueryModel;
import com.norbevia.android.presentation.search.form.router.SearchFormRouter;
import com.norbevia.android.ui.search.destination.resolution.DestinationResolutionModel;

import java.util.Collections;
import java.util.Date;
import java.util.List;

import timber.log.Timber;

public class SearchFormModelImpl extends BaseModel implements SearchFormModel {

    private final AutoSuggestModel autoSuggestModel;
    final private Context appContext;
    private final ScenarioTracker scenarioTracker;
    private SearchTracker omnitureTracker;

    private final SearchParams searchParams;
    private final DestinationResolutionModel searchResultModel;
    private final SearchQueryModel searchQueryModel;
    private final boolean chpEnabled;

    private MutableLiveData<String> destinationText = new MutableLiveData<>();
    private MutableLiveData<String> suggestionText = new MutableLiveData<>();
    private MutableLiveData<DateRange> dateRange = new MutableLiveData<>();

    /**
     * Static, so one mode is shared by every instance and outlives this model. onVoiceSearchResult
     * sets it to VOICE.
     */
    private static SearchInputMode inputMode = SearchInputMode.KEYBOARD;

    /**
     * Stays empty until a resolve returns more than one match.
     */
    private List<DisambiguationLocation> disambiguationLocations = Collections.emptyList();

    /**
     * Holds the last text set through setQuery or, after a selection, the destination read back
     * from the params. When a resolve finds nothing, this text is put back into the field.
     */
    private String query;

    private boolean currentLocationUsed;

    /**
     * Null until setHistoryType runs, which keeps isChpSearch false until then.
     */
    private SearchHistoryType historyType;

    public SearchFormModelImpl(SearchFormRouter router, AutoSuggestModel autoSuggestModel, DestinationResolutionModel searchResultModel,
            SearchParams searchParams, SearchQueryModel searchQueryModel, boolean chpEnabled,
            ScenarioTracker scenarioTracker, SearchTracker omnitureTracker) {
        // Only the application context is kept, so the model does not hold on to the router's own
        // context.
        appContext = router.getContext().getApplicationContext();
        this.autoSuggestModel = autoSuggestModel;
        this.searchParams = searchParams;
        this.searchResultModel = searchResultModel;
        this.searchQueryModel = searchQueryModel;
        this.chpEnabled = chpEnabled;
        this.scenarioTracker = scenarioTracker;
        this.omnitureTracker = omnitureTracker;

        // The initial text and dates come from the params passed in.
        postDestinationText(searchParams.getDestination());
        dateRange.setValue(new DateRange(searchParams.getCheckInDate(), searchParams.getCheckOutDate()));

        // Resolve results arrive through these observers rather than from resolve itself. They
        // stop being delivered once the router's lifecycle is destroyed.
        searchResultModel.getResolveResponse().observe(router, this::handleResolveResponse);
        searchResultModel.getResolveError().observe(router, this::onResolveError);
    }

    /**
     * Errors are only logged, and the form keeps its current text and params.
     */
    private void onResolveError(Throwable throwable) {
        logResolveError();
    }

    @Override
    public void updateCurrentLocation() {
        // The request flag is read and then cleared, so the current-location label is posted at
        // most once per request.
        currentLocationUsed = searchParams.isCurrentLocationRequested();
        searchParams.clearCurrentLocationRequest();
        if (currentLocationUsed) {
            postDestinationText(appContext.getResources().getString(R.string.ser_for_p_location_name));
        }
    }

    @Override
    public void searchDestination(String destinationToSearch) {
        // Typing the current-location label, or nothing, skips the resolve. The params are still
        // built and stored below in either case.
        if (!appContext.getResources().getString(R.string.ser_for_p_location_name).equals(destinationToSearch) &&
                !destinationToSearch.isEmpty()) {
            searchResultModel.resolve(destinationToSearch);
        }

        DestinationParams destinationParams = buildDestinationParams(destinationToSearch);
        searchParams.setDestinationParams(destinationParams);

        // In a CHP search the suggestion and destination texts are not republished here.
        if (!isChpSearch()) {
            publishDestination(destinationParams.getDestination());
        }
        syncQueryFromParams();
        // Stores whether this search used the current location. onDisambiguationSelected and
        // onTripSelected later remove that stored flag.
        trackSearchParams(destinationParams);
        omnitureTracker.trackFreeTextSearch();
    }

    @Override
    public void setQuery(String query) {
        this.query = query;
        autoSuggestModel.onQueryChanged(this.query);
        postDestinationText(this.query);
    }

    /**
     * Also reached from handleResolveResponse on a single match. Choosing a concrete place removes
     * the stored current-location flag, and the suggestion text is posted only in a CHP search.
     */
    @Override
    public void onDisambiguationSelected(DisambiguationLocation disambiguationLocation) {
        applyDisambiguation(disambiguationLocation);
        AnalyticsTracker.getInstance().remove(AnalyticsTracker.PreferenceKey.USER_LAST_SEARCHED_USING_CURRENT_LOCATION, appContext);
        postDestinationText(searchParams.getDestination());
        if (isChpSearch()) {
            postSuggestion(searchParams.getDestination());
        }
        omnitureTracker.trackDisambiguationSelected();
    }

    /**
     * Each autosuggest handler keeps the same order: store in params, sync query (which resets the
     * resolve model), publish the label to both texts, then track. The four differ only in which
     * SearchParams setter receives the item.
     */
    @Override
    public void onAutosuggestSelected(AutosuggestItem autosuggestItem) {
        searchParams.setAutosuggestItem(autosuggestItem);
        syncQueryFromParams();
        publishDestination(autosuggestItem.getLabel());
        omnitureTracker.trackAutosuggestSelected();
    }

    @Override
    public void onAutosuggestDestination(AutosuggestItem autosuggestItem) {
        searchParams.setAutosuggestDestination(autosuggestItem);
        syncQueryFromParams();
        publishDestination(autosuggestItem.getLabel());
        omnitureTracker.trackAutosuggestSelected();
    }

    @Override
    public void onAutosuggestHotel(AutosuggestItem autosuggestItem) {
        searchParams.setAutosuggestHotel(autosuggestItem);
        syncQueryFromParams();
        publishDestination(autosuggestItem.getLabel());
        omnitureTracker.trackAutosuggestSelected();
    }

    @Override
    public void onAutosuggestPoi(AutosuggestItem autosuggestItem) {
        searchParams.setAutosuggestPoi(autosuggestItem);
        syncQueryFromParams();
        publishDestination(autosuggestItem.getLabel());
        omnitureTracker.trackAutosuggestSelected();
    }

    /**
     * Nearby publishes the current-location label instead of an item label.
     */
    @Override
    public void onNearbySelected() {
        searchParams.setNearby();
        syncQueryFromParams();
        publishDestination(appContext.getResources().getString(R.string.ser_for_p_location_name));
        omnitureTracker.trackNearbySelected();
    }

    @Override
    public void onTripSelected(SuggestionItem trip) {
        AnalyticsTracker.getInstance().remove(AnalyticsTracker.PreferenceKey.USER_LAST_SEARCHED_USING_CURRENT_LOCATION, appContext);
        searchParams.setTrip(trip);
        syncQueryFromParams();
        publishDestination(trip.getName());
        omnitureTracker.trackTripSelected();
    }

    @Override
    public void onRecommendationSelected(RecommendedDestination recommendedDestination) {
        searchParams.setRecommendedDestination(recommendedDestination);
        syncQueryFromParams();
        publishDestination(recommendedDestination.getDestinationName());
        omnitureTracker.trackRecommendationSelected();
    }

    @Override
    public void setDates(Date checkInDate, Date checkOutDate) {
        // Params are updated first, so the published range matches what they hold.
        searchParams.setDates(checkInDate, checkOutDate);
        dateRange.setValue(new DateRange(checkInDate, checkOutDate));
    }

    /**
     * A response that fails isNotEmpty is ignored. Zero entities and zero geocodes put back the
     * last query. One entity and no geocodes (total 1) auto-selects that entity, and a lone
     * geocode is selected when the entity list is empty. Two entities and one geocode (total 3)
     * store three locations, entities first.
     */
    private void handleResolveResponse(ResolveResponse response) {
        if (ValidationUtils.isNotEmpty(response)) {
            if (ValidationUtils.isEmpty(response.getEntities()) && ValidationUtils.isEmpty(response.getGeocodes())) {
                //unable to resolve a location
                scenarioTracker.track(Scenario.SCENARIO_7A);
                postDestinationText(query);
            } else if (response.getEntities().size() + response.getGeocodes().size() == 1) {
                // direct hit
                onDisambiguationSelected(response.getEntities().size() == 1
                        ? DisambiguationMapper.fromEntity(response.getEntities().get(0))
                        : DisambiguationMapper.fromGeocode(response.getGeocodes().get(0)));
            } else if (response.getEntities().size() + response.getGeocodes().size() > 1) {
                // disambiguation pops
                scenarioTracker.track(Scenario.SCENARIO_7A);
                setDisambiguationLocations(toDisambiguationLocations(response));
            }
        }
    }

    private void logResolveError() {
        Timber.d("Something went wrong when receiving resolved locations.");
    }

    /**
     * Free text is always marked as not from autosuggest. Matching the current-location label,
     * ignoring case, also turns on current-location use.
     */
    private DestinationParams buildDestinationParams(String destinationToSearch) {
        DestinationParams destinationParams = new DestinationParams();
        destinationParams.setDestination(destinationToSearch);
        destinationParams.setAutoSuggestUsage(AutoSuggestUsages.NO_AUTOSUGGEST);

        if (appContext.getResources().getString(R.string.ser_for_p_location_name).equalsIgnoreCase(destinationToSearch)) {
            destinationParams.setUseCurrentLocation(true);
        }
        return destinationParams;
    }

    private void trackSearchParams(DestinationParams destinationParams) {
        AnalyticsTracker.getInstance().put(AnalyticsTracker.PreferenceKey.USER_LAST_SEARCHED_USING_CURRENT_LOCATION,
                Boolean.valueOf(destinationParams.isUseCurrentLocation()), appContext);
    }

    /**
     * The mapped params replace whatever destination the params held, and query then reads the new
     * destination back.
     */
    private void applyDisambiguation(DisambiguationLocation disambiguationLocation) {
        DestinationParams destinationParams = DisambiguationMapper.toDestinationParams(disambiguationLocation);
        destinationParams.setAutoSuggestUsage(AutoSuggestUsages.NO_AUTOSUGGEST);
        searchParams.setDestinationParams(destinationParams);
        syncQueryFromParams();
    }

    /**
     * Entities come first, then geocodes, each in response order.
     */
    private List<DisambiguationLocation> toDisambiguationLocations(ResolveResponse response) {
        List<DisambiguationLocation> result = Stream.of(response.getEntities())
                .map((com.annimon.stream.function.Function<Entity, DisambiguationLocation>) DisambiguationMapper::fromEntity).toList();
        result.addAll(Stream.of(response.getGeocodes())
                .map((com.annimon.stream.function.Function<Geocode, DisambiguationLocation>) DisambiguationMapper::fromGeocode).toList());
        return result;
    }

    private void publishDestination(String destinationLabel) {
        postSuggestion(destinationLabel);
        postDestinationText(destinationLabel);
    }

    private void postDestinationText(String text) {
        destinationText.setValue(text);
    }

    private void postSuggestion(String text) {
        suggestionText.setValue(text);
    }

    /**
     * Called after each change to the destination in params, so query mirrors it and the resolve
     * model is reset.
     */
    private void syncQueryFromParams() {
        query = searchParams.getDestination();
        searchResultModel.reset();
    }

    @Override
    public List<DisambiguationLocation> getDisambiguationLocations() {
        return disambiguationLocations;
    }

    @Override
    public void setDisambiguationLocations(List<DisambiguationLocation> locations) {
        disambiguationLocations = locations;
    }

    @Override
    public void setInputMode(SearchInputMode searchInputMode) {
        inputMode = searchInputMode;
    }

    @Override
    public SearchInputMode getInputMode() {
        return inputMode;
    }

    @Override
    public String getQuery() {
        return query;
    }

    @Override
    public LiveData<String> getSuggestionText() {
        return suggestionText;
    }

    @Override
    public LiveData<String> getDestinationText() {
        return destinationText;
    }

    @Override
    public LiveData<DateRange> getDateRange() {
        return dateRange;
    }

    @Override
    public int getGuestCount() {
        return searchParams.getGuestCount();
    }

    @Override
    public String getDisplayDestination() {
        // Prefers the params destination. While that is empty, for example before any selection,
        // the field's text is returned instead.
        return ValidationUtils.isNotEmpty(searchParams.getDestination()) ? searchParams.getDestination() : destinationText.getValue();
    }

    @Override
    public void setDestinationText(String destinationText) {
        this.destinationText.setValue(destinationText);
    }

    @Override
    public boolean isHistoryPreferred() {
        return isChpSearch();
    }

    @Override
    public void setHistoryType(SearchHistoryType historyType) {
        this.historyType = historyType;
    }

    @Override
    public boolean isChpSearch() {
        // All three must hold: the feature flag from the constructor, CHP as autosuggest's history
        // type, and a historyType set on this model.
        return chpEnabled && autoSuggestModel.getSearchHistory() == SearchHistoryType.CHP && historyType != null;
    }

    @Override
    public SearchModel getSearchModel() {
        return searchParams.getSearchModel();
    }

    @Override
    public void onResume() {
        // Check-out is validated before the range is republished, so any change
        // validateCheckOutDate makes reaches observers.
        searchParams.validateCheckOutDate();
        dateRange.setValue(new DateRange(searchParams.getCheckInDate(), searchParams.getCheckOutDate()));
    }

    @Override
    public boolean shouldReturnResult() {
        return searchParams.shouldReturnResult();
    }

    /**
     * A spoken destination is taken as if typed; no words (null) leave the field as it is.
     */
    @Override
    public void onVoiceSearchResult(String spokenText) {
        // The mode switches to VOICE even when nothing was recognised.
        inputMode = SearchInputMode.VOICE;
        if (spokenText != null) {
            setQuery(spokenText);
        }
    }
}
