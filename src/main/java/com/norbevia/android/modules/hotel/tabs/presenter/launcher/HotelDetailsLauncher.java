/*
 * Opens the hotel details screen for one hotel. launch builds search parameters from the
 * SearchModel and runs HotelDetailsAsyncTask with this object as its observer. When a result
 * arrives without error, asyncTaskFinished starts HotelDetailsTabsActivity for a result, passing
 * the details, the list position and the search model. A null or failed result goes to the error
 * handler instead. That handler defaults to HotelDetailsLaunchSimpleErrorHandler and can be
 * replaced through registerErrorHandler before the task finishes.
 */
package com.norbevia.android.modules.hotel.tabs.presenter.launcher;

import android.app.Activity;
import android.content.Intent;

import com.norbevia.android.modules.common.presenter.asynctask.AsyncTaskObserver;
import com.norbevia.android.modules.common.presenter.launcher.ActivityLaunchErrorHandler;
import com.norbevia.android.modules.common.presenter.launcher.ActivityLauncher;
import com.norbevia.android.modules.hotel.tabs.presenter.HotelDetailsTabsActivity;
import com.norbevia.android.modules.hotel.tabs.presenter.asynctask.HotelDetailsAsyncTask;
import com.norbevia.android.modules.search.form.model.SearchModel;
import com.norbevia.android.modules.search.form.presenter.HotelSearchRequestBuilder;
import com.norbevia.common.model.details.HotelDetailsContext;
import com.norbevia.common.model.details.HotelDetailsParams;
import com.norbevia.common.model.details.HotelDetailsResult;
import com.norbevia.common.model.details.local.HotelDetailsRequestCode;
import com.norbevia.common.model.search.AutoSuggestUsages;
import com.norbevia.common.model.search.HotelSearchRequestParams;

public class HotelDetailsLauncher implements ActivityLauncher<HotelDetailsResult>, AsyncTaskObserver<HotelDetailsResult> {
    private final Activity activity;
    private final Long hotelId;
    private final Integer position;
    private final SearchModel searchModel;
    /**
     * Not final, so registerErrorHandler can replace it. It is null only if null was registered,
     * and then errors are dropped without any action.
     */
    private ActivityLaunchErrorHandler<HotelDetailsResult> errorHandler;
    
    public HotelDetailsLauncher(SearchModel searchModel, Long hotelId, Integer position, Activity activity) {
        this.activity = activity;
        this.hotelId = hotelId;
        this.position = position;
        this.searchModel = searchModel;
        
        errorHandler = new HotelDetailsLaunchSimpleErrorHandler(searchModel, hotelId, activity);
    }

    @Override
    public void launch() {
        // The builder fills this params object in place from the search model.
        HotelSearchRequestParams hotelSearchRequestParams = new HotelSearchRequestParams();
        HotelSearchRequestBuilder.build(searchModel, hotelSearchRequestParams);
        
        HotelDetailsParams params = new HotelDetailsParams();
        params.setHotelId(hotelId);
        params.setSearchParams(hotelSearchRequestParams);
        
        // Runs off the calling thread, and the result comes back through asyncTaskFinished. The
        // true argument is the task's displayProgress flag.
        new HotelDetailsAsyncTask(activity, this, true).execute(params);
    }

    @Override
    public void asyncTaskFinished(HotelDetailsResult input) {
        // A null result, such as the task returns for null params, and a result reporting hasError
        // both take the error path.
        if (input != null && !input.hasError()) {
            launchProperty(input);
        } else {
            if (errorHandler != null) {
                errorHandler.handleErrors(input);
            }
        }
    }
    
    @Override
    public void asyncTaskCancelled() { }

    private void launchProperty(HotelDetailsResult input) {
        HotelDetailsContext context = new HotelDetailsContext();
        context.setHotelDetails(input.getResult());
        context.setPosition(position);
        // True only when the destination's auto-suggest usage is AUTOSUGGEST_HOTEL. This needs
        // searchModel to have destination data.
        context.setChosenInAutosuggestList(AutoSuggestUsages.AUTOSUGGEST_HOTEL == searchModel.getDestinationData().getAutoSuggestUsage());
        
        Intent intent = new Intent(activity, HotelDetailsTabsActivity.class);
        intent.putExtra("search_model", searchModel);
        intent.putExtra("hotel_details_context", context);
        // With CLEAR_TOP and SINGLE_TOP together, if HotelDetailsTabsActivity is already in the
        // task, the activities above it are cleared. The existing instance then receives this
        // intent instead of a new one being created.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

        // Started for a result with the HOTEL_DETAILS_REQUEST_CODE code, so the calling activity
        // can recognise the reply in onActivityResult.
        activity.startActivityForResult(intent, HotelDetailsRequestCode.HOTEL_DETAILS_REQUEST_CODE.getCode());
    }
    
    @Override
    public void registerErrorHandler(ActivityLaunchErrorHandler<HotelDetailsResult> errorHandler) {
        this.errorHandler = errorHandler;
    }
}
