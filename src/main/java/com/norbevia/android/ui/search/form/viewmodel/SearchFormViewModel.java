package com.norbevia.android.ui.search.form.viewmodel;

import com.norbevia.android.aspect.searchform.SearchFormCalendarOpeningAspect;
import com.norbevia.android.logic.api.autosuggest.model.AutosuggestItem;
import com.norbevia.android.logic.api.destination.model.recommendation.RecommendedDestination;
import com.norbevia.android.logic.recentsearch.model.SuggestionItem;
import com.norbevia.android.logic.api.search.model.DestinationParams;
import com.norbevia.android.logic.search.model.room.SearchRoomModelConstants;
import com.norbevia.android.presentation.search.form.model.SearchFormModel;
import com.norbevia.android.presentation.search.form.model.autosuggest.AutoSuggestModel;
import com.norbevia.android.presentation.search.form.model.searchquery.SearchQueryInput;
import com.norbevia.android.presentation.search.form.router.SearchFormRouter;
import com.norbevia.android.presentation.search.form.router.SearchFormSubpageRouter;
import com.norbevia.android.ui.search.destination.resolution.DestinationResolutionModel;
import com.norbevia.android.ui.search.form.location.listener.CurrentLocationListener;

/**
 * The search form's state: the page (an IntlidPage name) that the form was opened from, and, on
 * the form, its search: the destination typed (or a suggestion chosen) runs the search (with the rooms and guests chosen),
 * the dates open the calendar, and rooms and adults are added and removed.
 */
public class SearchFormViewModel {

    private final String intlidPage;
    private SearchFormModel searchFormModel;
    private SearchFormRouter router;
    private SearchFormSubpageRouter subpageRouter;
    private CurrentLocationListener currentLocationListener;
    private DestinationResolutionModel destinationResolutionModel;
    private SearchQueryInput searchQuery;
    private AutoSuggestModel autoSuggestModel;

    public SearchFormViewModel(String intlidPage) {
        this.intlidPage = intlidPage;
    }

    public SearchFormViewModel(String intlidPage, SearchFormModel searchFormModel, SearchFormRouter router,
                               SearchFormSubpageRouter subpageRouter, CurrentLocationListener currentLocationListener,
                               DestinationResolutionModel destinationResolutionModel, SearchQueryInput searchQuery,
                               AutoSuggestModel autoSuggestModel) {
        this(intlidPage);
        this.autoSuggestModel = autoSuggestModel;
        this.searchQuery = searchQuery;
        this.searchFormModel = searchFormModel;
        this.router = router;
        this.subpageRouter = subpageRouter;
        this.currentLocationListener = currentLocationListener;
        this.destinationResolutionModel = destinationResolutionModel;
    }

    public String getIntlidPage() {
        return intlidPage;
    }

    public SearchFormModel getSearchFormModel() {
        return searchFormModel;
    }

    public AutoSuggestModel getAutoSuggestModel() {
        return autoSuggestModel;
    }

    /**
     * A suggestion, a recent search or a recommended destination becomes the destination.
     */
    public void onSuggestionSelected(Object row) {
        if (row instanceof AutosuggestItem) {
            searchFormModel.onAutosuggestSelected((AutosuggestItem) row);
        } else if (row instanceof SuggestionItem) {
            searchFormModel.onTripSelected((SuggestionItem) row);
        } else {
            searchFormModel.onRecommendationSelected((RecommendedDestination) row);
        }
    }

    /**
     * Searches the destination for the dates picked: the one chosen or searched before when the
     * text still names it, else the text by its name; an empty destination searches nothing.
     */
    public void search(String destination) {
        String trimmed = destination == null ? "" : destination.trim();
        if (trimmed.isEmpty()) {
            return;
        }
        DestinationParams chosen = searchFormModel.getSearchModel().getDestinationData();
        if (chosen == null || !trimmed.equals(chosen.getDestinationName())) {
            searchFormModel.searchDestination(trimmed);
        }
        searchQuery.submitRooms();
        router.showResults(searchFormModel.getSearchModel(), searchFormModel.shouldReturnResult());
    }

    public SearchQueryInput getSearchQuery() {
        return searchQuery;
    }

    public void addRoom() {
        searchQuery.addRoom();
        SearchFormCalendarOpeningAspect.aspectOf().reportOnAddAnotherRoomTapped(this);
    }

    /**
     * Removes the last room; the only room stays.
     */
    public void removeRoom() {
        if (searchQuery.getRoomCount() > 1) {
            searchQuery.removeRoom(searchQuery.getRoomCount());
        }
    }

    /**
     * Changes the last room's adults by the step, within one and the most a room takes.
     */
    public void changeAdults(int step) {
        int room = searchQuery.getRoomCount();
        int adults = searchQuery.getRoom(room).getNumberOfAdults() + step;
        if (adults >= 1 && adults <= SearchRoomModelConstants.NUMBER_OF_ADULTS_MAX) {
            searchQuery.setAdultCount(room, adults);
            SearchFormCalendarOpeningAspect.aspectOf().reportOnOccupancyChanged(this);
        }
    }

    public void openCalendar() {
        subpageRouter.openCalendar();
    }

    /**
     * The form is no longer shown: its location lookup and its suggestions' loading stop.
     */
    public void onStop() {
        currentLocationListener.stop();
        autoSuggestModel.disposeRecommendations();
    }

    /**
     * The user leaves the form: a destination still resolving is dropped.
     */
    public void onExit() {
        destinationResolutionModel.cancel();
    }
}
