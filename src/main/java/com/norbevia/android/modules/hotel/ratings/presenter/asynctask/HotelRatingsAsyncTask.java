/*
 * Fetches one page of guest reviews for the given parameters in the background, through the
 * ObservableAsyncTask base class. The result goes to the observer passed in, and a progress dialog
 * is shown only when asked for.
 */
package com.norbevia.android.modules.hotel.ratings.presenter.asynctask;

import android.content.Context;

import com.norbevia.android.modules.common.presenter.asynctask.AsyncTaskObserver;
import com.norbevia.android.modules.common.presenter.asynctask.ObservableAsyncTask;
import com.norbevia.common.model.review.GuestReviewParams;
import com.norbevia.common.model.review.GuestReviewResult;
import com.norbevia.logic.common.remote.exception.VersionNotSupportedException;
import com.norbevia.logic.modules.review.service.GuestReviewService;

public class HotelRatingsAsyncTask extends ObservableAsyncTask<GuestReviewParams, GuestReviewResult> {

    public HotelRatingsAsyncTask(Context context, AsyncTaskObserver<? super GuestReviewResult> observer,
            boolean showProgressDialog) {
        super(context, observer, showProgressDialog);
    }

    @Override
    protected GuestReviewResult processInBackground(GuestReviewParams param) throws VersionNotSupportedException {
        return new GuestReviewService().getGuestReviews(param);
    }

}
