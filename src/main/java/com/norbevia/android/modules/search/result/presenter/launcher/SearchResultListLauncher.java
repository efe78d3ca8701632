/*
 * Runs a hotel search built from a search model and, when the response is usable, opens the result
 * list screen with the model and response. launch() fills request params from the model and starts
 * an async task that reports back to this object through asyncTaskFinished. A usable response
 * first copies the resolved location and the selected landmark distance into the model, may clear
 * the list cache, then starts the result activity for a result. Other outcomes go to the error
 * handler, which defaults to the simple network error handler unless registerErrorHandler replaces
 * it.
 */
package com.norbevia.android.modules.search.result.presenter.launcher;

import android.app.Activity;
import android.content.Intent;

import com.norbevia.android.common.service.util.CacheUtil;
import com.norbevia.android.modules.common.presenter.asynctask.AsyncTaskObserver;
import com.norbevia.android.modules.common.presenter.launcher.ActivityLaunchErrorHandler;
import com.norbevia.android.modules.common.presenter.launcher.ActivityLauncher;
import com.norbevia.android.modules.search.form.model.SearchModel;
import com.norbevia.android.modules.search.form.presenter.HotelSearchRequestBuilder;
import com.norbevia.android.modules.search.form.presenter.util.HotelSearchResultListRequestCode;
import com.norbevia.android.modules.search.result.presenter.SearchResultListActivity;
import com.norbevia.android.modules.search.result.presenter.asynctask.HotelsSearchAsyncTask;
import com.norbevia.common.model.search.HotelSearchRequestParams;
import com.norbevia.common.model.search.HotelSearchResponse;
import com.norbevia.common.model.search.HotelSearchResult;
import com.norbevia.common.model.search.LandmarkDistanceFilterItem;
import com.norbevia.common.util.Validation;

public class SearchResultListLauncher implements ActivityLauncher<HotelSearchResponse>, AsyncTaskObserver<HotelSearchResponse> {

    private final SearchModel searchModel;
    private final Activity activity;
    private final boolean fromLocalDeals;
    /**
     * Not final so registerErrorHandler can swap it; if it is set to null, failed searches produce
     * no reaction at all.
     */
    private ActivityLaunchErrorHandler<HotelSearchResponse> errorHandler;

    public SearchResultListLauncher(SearchModel searchModel, Activity activity) {
        this(searchModel, activity, false);
    }

    public SearchResultListLauncher(SearchModel searchModel, Activity activity, boolean fromLocalDeals) {
        this.searchModel = searchModel;
        this.activity = activity;
        this.fromLocalDeals = fromLocalDeals;
        this.errorHandler = new SearchResultListLaunchSimpleErrorHandler(activity, fromLocalDeals);
    }

    @Override
    public void launch() {
        HotelSearchRequestParams params = new HotelSearchRequestParams();
        HotelSearchRequestBuilder.build(searchModel, params);
        new HotelsSearchAsyncTask(activity, this, true).execute(params);
    }

    @Override
    public void registerErrorHandler(ActivityLaunchErrorHandler<HotelSearchResponse> errorHandler) {
        this.errorHandler = errorHandler;
    }

    @Override
    public void asyncTaskFinished(HotelSearchResponse response) {
        // A response with an error still counts as usable when it carries disambiguation
        // locations. For example, hasError true with two locations goes to the results screen,
        // while a null response, or an error with no locations, goes to the error handler.
        if (response != null && (!response.hasError() || !Validation.empty(response.getDisambiguationLocations()))) {
            goToSearchResults(response);
        } else if (errorHandler != null) {
            errorHandler.handleErrors(response);
        }

    }

    @Override
    public void asyncTaskCancelled() {
    }


    private void goToSearchResults(HotelSearchResponse response) {
        // if there was a search that was successful, update the search criteria with as much data as possible
        if (Validation.notEmpty(response.getResult())) {
            if (Validation.notEmpty(response.getResult().getResolvedLocation())) {
                searchModel.getDestinationData().setResolvedLocation(response.getResult().getResolvedLocation());
            }

            // keep the selected landmark distance as the distance filter
            if (Validation.notEmpty(((HotelSearchResult) response.getResult()).getLandmarkDistances())) {
                for (LandmarkDistanceFilterItem distance : ((HotelSearchResult) response.getResult()).getLandmarkDistances()) {
                    // Each selected item overwrites the model's distance filter in turn, so the
                    // last selected one wins; Boolean.TRUE.equals skips both false and null flags.
                    if (Boolean.TRUE.equals(distance.getSelected())) {
                        searchModel.getFilters().setDistance(distance);
                    }
                }
            }
        }

        // clear out the cache if starting a new search
        if (!searchModel.isFromHotelDetails() && !searchModel.isFromChangeDetails()) {
            // Only launches that come neither from hotel details nor from a details change delete
            // the cached list directory; those two flows leave the cache as it is.
            CacheUtil.deleteCacheDir(activity, "search_list");
        }

        Intent i = new Intent(activity, SearchResultListActivity.class);
        i.putExtra("hotel_search_params", searchModel);
        i.putExtra("hotel_search_response", response);
        i.putExtra("hotel_search_local_deals", fromLocalDeals);

        // reuse an existing result list activity instead of stacking a new one
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Started for a result, so when the list closes the outcome comes back to this activity's
        // onActivityResult under that request code.
        activity.startActivityForResult(i, HotelSearchResultListRequestCode.HOTEL_SEARCH_RESULT_LIST_REQUEST_CODE.getCode());
    }
}
