/*
 * Runs a hotel search off the UI thread through the ObservableAsyncTask base, which receives the
 * context, observer and progress-dialog flag given to the constructor. The background step creates
 * a HotelsSearchService, searches with the request params and returns its response. Null params
 * yield a null response.
 */
package com.norbevia.android.modules.search.result.map.presenter.asynctask;

import android.content.Context;

import com.norbevia.android.modules.common.presenter.asynctask.AsyncTaskObserver;
import com.norbevia.android.modules.common.presenter.asynctask.ObservableAsyncTask;
import com.norbevia.common.model.search.HotelSearchRequestParams;
import com.norbevia.common.model.search.HotelSearchResponse;
import com.norbevia.logic.common.remote.exception.VersionNotSupportedException;
import com.norbevia.logic.modules.search.service.HotelsSearchService;

/**
 * Performs search asynchronously, so UI thread is not blocked
 */
public class MapSearchAsyncTask extends ObservableAsyncTask<HotelSearchRequestParams, HotelSearchResponse> {

    public MapSearchAsyncTask(Context context, AsyncTaskObserver<? super HotelSearchResponse> observer, boolean showProgressDialog) {
        super(context, observer, showProgressDialog);
    }

    @Override
    protected HotelSearchResponse processInBackground(HotelSearchRequestParams params) throws VersionNotSupportedException {

        HotelSearchResponse response = null;

        if (params != null) {
            HotelsSearchService hotelsSearchService = new HotelsSearchService();
            response = hotelsSearchService.search(params);
            // Only an error-free response gets the params attached to its result, so the result
            // carries the query it answers; an error response is returned unchanged.
            if (!response.hasError()) {
                response.getResult().setHotelSearchRequestParams(params);
            }
        }
        return response;
    }
}
