/*
 * Runs one hotel search at a time and publishes its outcome in three LiveData values (hotels,
 * loading, error) and to listeners registered through the repository interface. search drops any
 * request in flight, marks loading and runs the request on an io thread with the filter state's
 * filter data. Results come back on the main thread, where the hotels are wrapped as a one-page
 * listing response before the listeners are told. onStopped cancels a request that is still
 * loading and flags it, so onStarted can run the same search model again, and refresh posts a new
 * search to the main thread.
 */
package com.norbevia.android.ui.search.result.page;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.norbevia.android.di.component.srp.SrpComponent;
import com.norbevia.android.logic.api.search.SearchApi;
import com.norbevia.android.logic.api.search.model.Hotel;
import com.norbevia.android.logic.api.search.model.ListingResponse;
import com.norbevia.android.logic.api.search.service.model.Body;
import com.norbevia.android.logic.api.search.service.model.Data;
import com.norbevia.android.logic.api.search.service.model.Pagination;
import com.norbevia.android.logic.api.search.service.model.SearchResults;
import com.norbevia.android.logic.search.result.model.SearchParamDTO;
import com.norbevia.android.logic.search.model.SearchModel;
import com.norbevia.android.logic.srp.request.SearchTrigger;
import com.norbevia.android.presentation.search.result.model.SearchResultsRepository;

import core.android.app.logic.search.filter.state.SearchFilterState;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The search results page's state: the search, the hotels the server found for it, whether it is
 * loading and why it failed. A search that the page's stop cut short runs again when it starts.
 * Its searches send the filter state's filter data; each result is a listing response of one page
 * for its listeners (the key filters).
 */
public class SearchResultPageViewModel implements SearchResultsRepository {

    private final SrpComponent srpComponent;
    private final SearchApi searchApi;
    private final SearchFilterState filterState;
    /**
     * Told in the order they were added after each successful search; nothing here removes them.
     */
    private final List<Listener> listeners = new ArrayList<>();
    /**
     * Null until the first search succeeds; rebuilt from the hotels of each later success.
     */
    private ListingResponse listingResponse;
    private final MutableLiveData<List<Hotel>> hotels = new MutableLiveData<>();
    /**
     * Starts false, so onStopped never treats a page that has not searched yet as loading.
     */
    private final MutableLiveData<Boolean> loading = new MutableLiveData<>(false);
    private final MutableLiveData<Throwable> error = new MutableLiveData<>();
    /**
     * Defaults to OTHER and is only stored and returned here; it does not change how a search
     * runs.
     */
    private SearchTrigger.Type searchTrigger = SearchTrigger.Type.OTHER;
    private SearchModel searchModel;
    /**
     * The request in flight; release sets it to null, so a second release is a no-op.
     */
    private Disposable search;
    /**
     * Set only by onStopped when it cut off a loading request, and cleared by onStarted before it
     * searches again.
     */
    private boolean interrupted;
    private boolean pageShown;

    public SearchResultPageViewModel(SrpComponent srpComponent, SearchApi searchApi, SearchFilterState filterState) {
        this.srpComponent = srpComponent;
        this.searchApi = searchApi;
        this.filterState = filterState;
    }

    public SrpComponent getSrpComponent() {
        return srpComponent;
    }

    public void setSearchTrigger(SearchTrigger.Type searchTrigger) {
        this.searchTrigger = searchTrigger;
    }

    public SearchTrigger.Type getSearchTrigger() {
        return searchTrigger;
    }

    public SearchModel getSearchModel() {
        return searchModel;
    }

    public LiveData<List<Hotel>> getHotels() {
        return hotels;
    }

    public LiveData<Boolean> getLoading() {
        return loading;
    }

    public LiveData<Throwable> getError() {
        return error;
    }

    public boolean isPageShown() {
        return pageShown;
    }

    /**
     * Asks the server for the search's hotels; a search still running is dropped.
     */
    public void search(SearchModel searchModel) {
        this.searchModel = searchModel;
        // Disposing first stops the earlier request's callbacks, so a slow old response cannot
        // overwrite the new search's hotels or loading flag.
        release();
        loading.setValue(true);
        // Clears an earlier failure so observers do not show it while the new search loads.
        error.setValue(null);
        // Dereferences the filter state's filter response, so one must already be there when a
        // search starts.
        search = searchApi.search(searchModel, filterState.getFilterResponse().getFilterData())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(found -> {
                    loading.setValue(false);
                    // Set before the listeners run, so getListingResponse inside
                    // onListingResponseUpdated returns this search's result.
                    listingResponse = listingResponse(found);
                    hotels.setValue(found);
                    for (Listener listener : listeners) {
                        listener.onListingResponseUpdated();
                    }
                }, failure -> {
                    loading.setValue(false);
                    error.setValue(failure);
                });
    }

    /**
     * Wraps the hotels as page 1 of a listing with only the results and current page filled in;
     * for example, 20 hotels give a result list of 20 with current page 1, and the response's
     * first and last parts stay null.
     */
    private static ListingResponse listingResponse(List<Hotel> found) {
        SearchResults results = new SearchResults();
        results.setResults(found);
        results.setPagination(new Pagination());
        results.getPagination().setCurrentPage(1);
        Data data = new Data();
        data.setBody(new Body());
        data.getBody().setSearchResults(results);
        return new ListingResponse(null, data, null);
    }

    @Override
    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    @Override
    public ListingResponse getListingResponse() {
        return listingResponse;
    }

    @Override
    public boolean isRefreshOnFilterChangeEnabled() {
        // Always true, so each filter change reaches refresh.
        return true;
    }

    /**
     * Searches again once the main thread has handled the tap that changed the filters.
     */
    @Override
    public void refresh() {
        // The lambda reads searchModel when it runs, not when it is posted, so it searches the
        // model set last.
        AndroidSchedulers.mainThread().scheduleDirect(() -> search(searchModel));
    }

    @Override
    public SearchParamDTO getSearchData() {
        // Only the search model is filled in; the other search parameters stay at their defaults.
        SearchParamDTO searchData = new SearchParamDTO();
        searchData.setSearchModel(searchModel);
        return searchData;
    }

    public void onPageShown() {
        pageShown = true;
    }

    public void onStarted() {
        // Searches again only when onStopped cut a request short, using the same search model.
        if (interrupted) {
            interrupted = false;
            search(searchModel);
        }
    }

    public void onResumed() {
    }

    public void onPaused() {
    }

    public void onStopped() {
        // A request that already finished, or was already disposed, is left alone, so a completed
        // page is not searched again on the next start.
        if (search != null && !search.isDisposed() && Boolean.TRUE.equals(loading.getValue())) {
            interrupted = true;
            release();
            // Without this the page would still show loading while no request runs.
            loading.setValue(false);
        }
    }

    /**
     * Drops the search still running, if any.
     */
    public void release() {
        // Nulling the field lets onStopped and later releases see that nothing is running.
        if (search != null) {
            search.dispose();
            search = null;
        }
    }
}
