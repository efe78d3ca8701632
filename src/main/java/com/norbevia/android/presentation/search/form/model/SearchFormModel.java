/*
 * The form's view-facing contract. Setters and selection callbacks change the destination, dates,
 * guests and input mode, and the LiveData getters expose text and dates for the view to observe.
 * getSearchModel gives the search that results from these edits.
 */
package com.norbevia.android.presentation.search.form.model;

import androidx.lifecycle.LiveData;

import com.norbevia.android.logic.api.autosuggest.model.AutosuggestItem;
import com.norbevia.android.logic.api.destination.model.recommendation.RecommendedDestination;
import com.norbevia.android.logic.api.search.model.DisambiguationLocation;
import com.norbevia.android.logic.recentsearch.model.SuggestionItem;
import com.norbevia.android.logic.search.form.history.SearchHistoryType;
import com.norbevia.android.logic.search.form.model.SearchInputMode;
import com.norbevia.android.logic.search.model.SearchModel;

import java.util.Date;
import java.util.List;

/**
 * The search being made in the form: the destination typed, suggested or chosen, the dates and the
 * search that the form runs.
 */
public interface SearchFormModel {

    /**
     * Asks for the device's position to be used as the destination.
     */
    void updateCurrentLocation();

    /**
     * Starts a lookup of a typed destination, which can end in a list of choices set with
     * setDisambiguationLocations.
     */
    void searchDestination(String destinationToSearch);

    void setQuery(String query);

    String getQuery();

    void onDisambiguationSelected(DisambiguationLocation disambiguationLocation);

    /**
     * Takes a suggestion of any kind. SearchParams does the same split in setAutosuggestItem,
     * dispatching on type to the hotel, landmark or destination setter.
     */
    void onAutosuggestSelected(AutosuggestItem autosuggestItem);

    /**
     * Takes a suggestion already known to be a city or place, and likewise for the next two.
     */
    void onAutosuggestDestination(AutosuggestItem autosuggestItem);

    void onAutosuggestHotel(AutosuggestItem autosuggestItem);

    void onAutosuggestPoi(AutosuggestItem autosuggestItem);

    void onNearbySelected();

    void onTripSelected(SuggestionItem trip);

    void onRecommendationSelected(RecommendedDestination recommendedDestination);

    /**
     * The dates observed through getDateRange are shown on the form as a DateRange.
     */
    void setDates(Date checkInDate, Date checkOutDate);

    List<DisambiguationLocation> getDisambiguationLocations();

    void setDisambiguationLocations(List<DisambiguationLocation> locations);

    void setInputMode(SearchInputMode searchInputMode);

    SearchInputMode getInputMode();

    /**
     * These three are LiveData, so the view observes them rather than polling.
     */
    LiveData<String> getSuggestionText();

    LiveData<String> getDestinationText();

    LiveData<DateRange> getDateRange();

    /**
     * In SearchParams the guest count is the built search's adult count.
     */
    int getGuestCount();

    String getDisplayDestination();

    void setDestinationText(String destinationText);

    boolean isHistoryPreferred();

    void setHistoryType(SearchHistoryType historyType);

    boolean isChpSearch();

    SearchModel getSearchModel();

    /**
     * Back on the form: the dates are checked again.
     */
    void onResume();

    /**
     * Whether the search goes back to the screen that opened the form.
     */
    boolean shouldReturnResult();

    /**
     * Receives the text that voice input produced; VoiceRecognition.VoiceState tracks where that
     * input stands.
     */
    void onVoiceSearchResult(String spokenText);
}
