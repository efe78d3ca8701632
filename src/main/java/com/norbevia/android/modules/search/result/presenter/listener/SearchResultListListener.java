/*
 * Loads further pages of hotel results as the user scrolls the list and appends them to the shared
 * result model. onScroll checks whether the visible rows are near the end. If so, it builds
 * request params from the model's search params with the next page number, starts an async search
 * and shows a loading row through the adapter. asyncTaskFinished or asyncTaskCancelled clears the
 * running task and hides the loading row, so only one page request runs at a time.
 */
package com.norbevia.android.modules.search.result.presenter.listener;

import android.app.Application;
import android.content.Context;
import android.util.Log;
import android.widget.AbsListView;
import android.widget.ListView;

import com.norbevia.android.modules.common.analytics.util.SiteCatalystPagename;
import com.norbevia.android.modules.common.presenter.asynctask.AsyncTaskObserver;
import com.norbevia.android.modules.search.form.presenter.HotelSearchRequestBuilder;
import com.norbevia.android.modules.search.result.model.SearchResultModel;
import com.norbevia.android.modules.search.result.presenter.adapter.SearchResultListAdapter;
import com.norbevia.android.modules.search.result.presenter.asynctask.HotelsSearchAsyncTask;
import com.norbevia.android.modules.search.result.presenter.builder.SearchResultSiteCatalystBuilder;
import com.norbevia.common.model.search.Hotel;
import com.norbevia.common.model.search.HotelSearchRequestParams;
import com.norbevia.common.model.search.HotelSearchResponse;
import com.norbevia.common.model.search.HotelSearchResult;
import com.norbevia.common.util.Validation;

import java.util.List;

public class SearchResultListListener implements AbsListView.OnScrollListener, AsyncTaskObserver<HotelSearchResponse> {
    static final String TAG = "SearchResultListScrollListener";
    /**
     * How many rows before the end of the list the next page is requested.
     */
    private static final int ITEM_PRELOAD = 10;

    private final SearchResultModel searchResultModel;
    private final Context context;
    private final SearchResultListAdapter searchResultListAdapter;
    private boolean moreResultsAvaliable;
    private boolean isLoading;
    private final Application application;

    private HotelsSearchAsyncTask currentSearch;

    public SearchResultListListener(final SearchResultModel searchResultModel, final ListView searchResultListView, Application application) {
        this.searchResultModel = searchResultModel;
        this.application = application;
        searchResultListAdapter = (SearchResultListAdapter) searchResultListView.getAdapter();
        context = searchResultListView.getContext();
        // Seeded from the first page; each accepted later page replaces it with its own flag.
        moreResultsAvaliable = searchResultModel.getSearchResult().getMoreResultsAvailable();
        isLoading = false;

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        // Paging only starts once the model holds at least one hotel.
        if (Validation.notEmpty(searchResultModel.getSearchResult().getHotels())) {
            if (shouldLoadNextPage(firstVisibleItem, visibleItemCount, totalItemCount)) {

                Log.i(TAG, "starting search");

                setIsLoading(true);

                HotelSearchRequestParams param = new HotelSearchRequestParams();
                HotelSearchRequestBuilder.build(searchResultModel.getSearchParams(), param);
                // request the next page
                param.setPn(searchResultModel.getSearchResult().getPagesLoaded() + 1);

                currentSearch = new HotelsSearchAsyncTask(context, this, false);
                currentSearch.execute(param);
            }
        }

    }

    private boolean shouldLoadNextPage(int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        // Example: with 40 rows and 25 visible, a first visible row of 5 gives 30 >= 30 and
        // requests a page, while 4 gives 29 and waits. Both the task reference and the loading
        // flag must be clear, so scrolling during a request starts nothing.
        return currentSearch == null && moreResultsAvaliable && !isLoading && (firstVisibleItem + visibleItemCount) >= (totalItemCount - ITEM_PRELOAD);
    }

    /**
     * Cancels the running page request, allowing interruption, and forgets it; the loading flag is
     * left for asyncTaskCancelled to reset.
     */
    public void cancelCurrentSearch() {
        if (currentSearch != null) {
            currentSearch.cancel(true);
            currentSearch = null;
        }
    }

    private void setIsLoading(boolean isLoading) {
        this.isLoading = isLoading;
        // Keeps the adapter's loading row in step with the flag.
        searchResultListAdapter.setShowLoadingRow(isLoading);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void asyncTaskFinished(HotelSearchResponse response) {

        currentSearch = null;

        if (response != null && !response.hasError() && Validation.notEmpty(response.getResult()) && Validation.notEmpty(((HotelSearchResult) response.getResult()).getHotels())) {
            int page = searchResultModel.getSearchResult().getPagesLoaded() + 1;
            // A page is appended only if it is exactly the next one. For example, with 2 pages
            // loaded only a response for page 3 is taken; any other page number is dropped without
            // changing the paging state.
            if (response.getResult().getPage().intValue() == page) {
                moreResultsAvaliable = response.getResult().getMoreResultsAvailable();
                List<Hotel> hotels = ((HotelSearchResult) response.getResult()).getHotels();

                searchResultModel.getSearchResult().getHotels().addAll(hotels);
                searchResultModel.getSearchResult().setPagesLoaded(page);

                SearchResultSiteCatalystBuilder.build(application, searchResultModel.getSearchResult(), searchResultModel.getSitecatalysEvents(),
                        SiteCatalystPagename.SEARCH_RESULT_WITH_DATES).track();
            }
        }

        // Runs after every finished task, including errors and dropped pages, so the loading row
        // is hidden and scrolling can request again.
        setIsLoading(false);

    }

    @Override
    public void asyncTaskCancelled() {
        currentSearch = null;
        setIsLoading(false);
    }
}
