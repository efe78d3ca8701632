/*
 * Runs a hotel search in the background and turns its outcome into a HotelSearchResponse. When the
 * search is not based on the current location, the destination is validated first. Any validation
 * errors are wrapped into a response, and the search service is then never called. Otherwise
 * HotelsSearchService performs the search, and a successful result is tagged with the request that
 * produced it.
 */
package com.norbevia.android.modules.search.result.presenter.asynctask;

import android.content.Context;

import com.norbevia.android.modules.common.presenter.asynctask.AsyncTaskObserver;
import com.norbevia.android.modules.common.presenter.asynctask.ObservableAsyncTask;
import com.norbevia.common.model.search.HotelSearchErrors;
import com.norbevia.common.model.search.HotelSearchFormErrorCode;
import com.norbevia.common.model.search.HotelSearchRequestParams;
import com.norbevia.common.model.search.HotelSearchResponse;
import com.norbevia.logic.common.remote.exception.VersionNotSupportedException;
import com.norbevia.logic.modules.search.service.HotelsSearchService;
import com.norbevia.logic.modules.search.service.validation.DestinationValidationCommand;

import java.util.ArrayList;
import java.util.Collection;

public class HotelsSearchAsyncTask extends ObservableAsyncTask<HotelSearchRequestParams, HotelSearchResponse> {

    private final DestinationValidationCommand validator = new DestinationValidationCommand();

    public HotelsSearchAsyncTask(Context context, AsyncTaskObserver<? super HotelSearchResponse> observer, boolean showProgressDialog) {
        super(context, observer, showProgressDialog);
    }

    @Override
    protected HotelSearchResponse processInBackground(HotelSearchRequestParams param) throws VersionNotSupportedException {
        // A null param skips all work and returns null rather than an error response.
        HotelSearchResponse resp = null;
        if (param != null) {
            Collection<HotelSearchFormErrorCode> errors = null;
            // Current-location searches skip validation, so errors stays null and the search runs
            // directly.
            if (!param.getDestinationParams().isUseCurrentLocation()) {
                errors = validator.execute(param);
            }

            // A null and an empty error collection both count as passing validation.
            if (errors != null && !errors.isEmpty()) {
                HotelSearchErrors error = new HotelSearchErrors();
                // The error codes are copied into a new ArrayList before being stored on the error
                // holder.
                error.setSearchFormError(new ArrayList<>(errors));
                resp = new HotelSearchResponse();
                resp.setErrors(error);
            } else {
                resp = new HotelsSearchService().search(param);
                // Request params are attached only when the service reports no error, so a
                // successful result carries the query it answers.
                if (!resp.hasError()) {
                    resp.getResult().setHotelSearchRequestParams(param);
                }
            }
        }
        return resp;
    }
}
