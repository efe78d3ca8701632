/*
 * Loads the next page of guest reviews when its button is tapped, by reusing one GuestReviewParams
 * object for every tap.
 */
package com.norbevia.android.modules.hotel.ratings.presenter.listener;

import android.view.View;

import com.norbevia.android.modules.common.presenter.asynctask.AsyncTaskObserver;
import com.norbevia.android.modules.hotel.ratings.presenter.asynctask.HotelRatingsAsyncTask;
import com.norbevia.android.modules.hotel.ratings.presenter.viewhelper.HotelRatingsViewHelper;
import com.norbevia.android.modules.hotel.ratings.view.HotelRatingsView;
import com.norbevia.common.model.review.GuestReviewParams;
import com.norbevia.common.model.review.GuestReviewResult;

public class MoreReviewsButtonClickListener implements View.OnClickListener {

    private AsyncTaskObserver<? super GuestReviewResult> observer;

    private GuestReviewParams guestReviewParams;

    private HotelRatingsView view;

    public MoreReviewsButtonClickListener(AsyncTaskObserver<? super GuestReviewResult> observer,
            GuestReviewParams guestReviewParams, HotelRatingsView view) {
        this.observer = observer;
        this.guestReviewParams = guestReviewParams;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // Before the request starts, the more-reviews control is updated through the helper, with
        // both flags set to true.
        HotelRatingsViewHelper.updateMoreReviewsState(this.view, true, true);
        // The shared params are changed in place, so each tap asks for the page after the last
        // one: page 1 becomes 2, then 3. The task runs without a progress dialog, and its result
        // goes to the observer.
        this.guestReviewParams.setPage(this.guestReviewParams.getPage() + 1);
        new HotelRatingsAsyncTask(v.getContext(), this.observer, false).execute(this.guestReviewParams);
    }

}
