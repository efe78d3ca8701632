package com.norbevia.android.ui.search.form.viewmodel;

import com.norbevia.android.aspect.searchform.SearchFormCalendarOpeningAspect;
import com.norbevia.android.logic.search.model.room.SearchRoomModelConstants;
import com.norbevia.android.presentation.search.form.model.searchquery.SearchQueryInput;
import com.norbevia.android.presentation.search.form.router.SearchFormRouter;
import com.norbevia.android.presentation.search.form.router.SearchFormSubpageRouter;
import com.norbevia.android.ui.search.destination.resolution.DestinationResolutionModel;
import com.norbevia.android.ui.search.form.location.listener.CurrentLocationListener;
import com.norbevia.android.ui.search.form.model.SearchFormModel;

/**
 * The search form's state: the page (an IntlidPage name) that the form was opened from, and, on
 * the form, its search: the destination typed runs the search (with the rooms and guests chosen),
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

    public SearchFormViewModel(String intlidPage) {
        this.intlidPage = intlidPage;
    }

    public SearchFormViewModel(String intlidPage, SearchFormModel searchFormModel, SearchFormRouter router,
                               SearchFormSubpageRouter subpageRouter, CurrentLocationListener currentLocationListener,
                               DestinationResolutionModel destinationResolutionModel, SearchQueryInput searchQuery) {
        this(intlidPage);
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

    /**
     * Searches the destination (by its name) for the dates picked; an empty destination searches
     * nothing.
     */
    public void search(String destination) {
        String trimmed = destination == null ? "" : destination.trim();
        if (trimmed.isEmpty()) {
            return;
        }
        searchFormModel.setDestination(trimmed);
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
     * The form is no longer shown: its location lookup stops.
     */
    public void onStop() {
        currentLocationListener.stop();
    }

    /**
     * The user leaves the form: a destination still resolving is dropped.
     */
    public void onExit() {
        destinationResolutionModel.cancel();
    }
}
