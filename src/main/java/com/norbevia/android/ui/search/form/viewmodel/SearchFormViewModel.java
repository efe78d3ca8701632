package com.norbevia.android.ui.search.form.viewmodel;

import com.norbevia.android.presentation.search.form.router.SearchFormRouter;
import com.norbevia.android.presentation.search.form.router.SearchFormSubpageRouter;
import com.norbevia.android.ui.search.destination.resolution.DestinationResolutionModel;
import com.norbevia.android.ui.search.form.location.listener.CurrentLocationListener;
import com.norbevia.android.ui.search.form.model.SearchFormModel;

/**
 * The search form's state: the page (an IntlidPage name) that the form was opened from, and, on
 * the form, its search: the destination typed runs the search, the dates open the calendar.
 */
public class SearchFormViewModel {

    private final String intlidPage;
    private SearchFormModel searchFormModel;
    private SearchFormRouter router;
    private SearchFormSubpageRouter subpageRouter;
    private CurrentLocationListener currentLocationListener;
    private DestinationResolutionModel destinationResolutionModel;

    public SearchFormViewModel(String intlidPage) {
        this.intlidPage = intlidPage;
    }

    public SearchFormViewModel(String intlidPage, SearchFormModel searchFormModel, SearchFormRouter router,
                               SearchFormSubpageRouter subpageRouter, CurrentLocationListener currentLocationListener,
                               DestinationResolutionModel destinationResolutionModel) {
        this(intlidPage);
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
        router.showResults(searchFormModel.getSearchModel(), searchFormModel.shouldReturnResult());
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
