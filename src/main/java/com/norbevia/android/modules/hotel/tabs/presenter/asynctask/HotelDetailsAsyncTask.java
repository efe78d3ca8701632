/*
 * Background task that loads hotel details for one HotelDetailsParams through HotelDetailsService.
 * The context, observer and progress flag go straight to the ObservableAsyncTask base class.
 */
package com.norbevia.android.modules.hotel.tabs.presenter.asynctask;

import android.content.Context;

import com.norbevia.android.modules.common.presenter.asynctask.AsyncTaskObserver;
import com.norbevia.android.modules.common.presenter.asynctask.ObservableAsyncTask;
import com.norbevia.common.model.details.HotelDetailsParams;
import com.norbevia.common.model.details.HotelDetailsResult;
import com.norbevia.logic.common.remote.exception.VersionNotSupportedException;
import com.norbevia.logic.modules.details.service.HotelDetailsService;

public class HotelDetailsAsyncTask extends ObservableAsyncTask<HotelDetailsParams, HotelDetailsResult> {

    public HotelDetailsAsyncTask(Context ctx, AsyncTaskObserver<? super HotelDetailsResult> observer, boolean displayProgress) {
        super(ctx, observer, displayProgress);
    }

    /**
     * Returns null without calling the service when param is null. A VersionNotSupportedException
     * thrown by the service is not caught here and passes to the base class.
     */
    @Override
    protected HotelDetailsResult processInBackground(HotelDetailsParams param) throws VersionNotSupportedException {
        HotelDetailsResult response = null;
        if (param != null) {
            // A new service instance is made for each call, so nothing is kept between runs.
            HotelDetailsService service = new HotelDetailsService();
            response = service.getHotelDetails(param);
        }
        return response;
    }
    
    
}
