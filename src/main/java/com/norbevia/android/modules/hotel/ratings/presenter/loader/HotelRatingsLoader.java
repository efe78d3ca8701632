package com.norbevia.android.modules.hotel.ratings.presenter.loader;

import com.norbevia.android.modules.common.presenter.asynctask.AsyncTaskObserver;
import com.norbevia.android.modules.hotel.ratings.presenter.asynctask.HotelRatingsAsyncTask;
import com.norbevia.android.modules.hotel.ratings.presenter.viewhelper.HotelRatingsViewHelper;
import com.norbevia.common.model.review.GuestReviewGroup;
import com.norbevia.common.model.review.GuestReviewGroups;
import com.norbevia.common.model.review.GuestReviewItem;
import com.norbevia.common.model.review.GuestReviewParams;
import com.norbevia.common.model.review.GuestReviewResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads a hotel's guest reviews page by page for its screen: the request asks for its page (the
 * first with a progress dialog; the load-more button asks for the next); each page's review groups go to the
 * screen's list, the first page's overview to its header, and the load-more button shows while
 * the server has a next page. A failed load leaves the button, so the user can try again.
 */
public class HotelRatingsLoader implements AsyncTaskObserver<GuestReviewResult> {

    /** The reviews loaded so far, in page order. */
    public final List<GuestReviewItem> ratings = new ArrayList<GuestReviewItem>();
    /** The request of the next page: the hotel and the page to ask for. */
    public final GuestReviewParams request = new GuestReviewParams();
    public final HotelRatingsLoaderCallback callback;

    private int currentPage;

    public HotelRatingsLoader(HotelRatingsLoaderCallback callback) {
        this.callback = callback;
        request.setHotelId(callback.getDetailsContext().getHotelDetails().getHotelId());
        request.setPage(1);
    }

    /** The last page loaded (0 before the first). */
    public int getCurrentPage() {
        return currentPage;
    }

    /** Asks for the request's page. */
    public void load() {
        callback.onLoadStart();
        if (request.getPage() == 1) {
            currentPage = 0;
            HotelRatingsViewHelper.setInitialProgressBarVisibility(callback.getHeader(), true);
        }
        HotelRatingsViewHelper.updateMoreReviewsState(callback.getHeader(), request.getPage() > 1, true);
        new HotelRatingsAsyncTask(callback.getActivity(), this, request.getPage() == 1).execute(request);
    }

    @Override
    public void asyncTaskFinished(GuestReviewResult result) {
        HotelRatingsViewHelper.setInitialProgressBarVisibility(callback.getHeader(), false);
        if (result == null || result.hasError() || result.getResult() == null || result.getResult().getGuestReviewGroups() == null) {
            HotelRatingsViewHelper.updateMoreReviewsState(callback.getHeader(), currentPage > 0, false);
            return;
        }
        GuestReviewGroups groups = result.getResult().getGuestReviewGroups();
        currentPage = request.getPage();
        if (currentPage == 1) {
            if (groups.getGuestReviewOverview() != null && groups.getGuestReviewOverview().getTotalCount() != null
                    && groups.getGuestReviewOverview().getTotalCount() > 0) {
                HotelRatingsViewHelper.setupGeneralReviewContent(callback.getHeader(), groups.getGuestReviewOverview());
            } else {
                HotelRatingsViewHelper.setupNoReviewsContent(callback.getHeader());
            }
        }
        if (groups.getGuestReviews() != null) {
            for (GuestReviewGroup group : groups.getGuestReviews()) {
                if (group.getReviews() != null) {
                    ratings.addAll(group.getReviews());
                }
            }
        }
        callback.getAdapter().addGuestReviews(groups);
        boolean nextPage = groups.getGuestReviewPagination() != null && groups.getGuestReviewPagination().getNextPage();
        HotelRatingsViewHelper.updateMoreReviewsState(callback.getHeader(), nextPage, false);
        callback.updateDivider();
        callback.trackPage();
    }

    @Override
    public void asyncTaskCancelled() {
        HotelRatingsViewHelper.setInitialProgressBarVisibility(callback.getHeader(), false);
        HotelRatingsViewHelper.updateMoreReviewsState(callback.getHeader(), currentPage > 0, false);
    }
}
