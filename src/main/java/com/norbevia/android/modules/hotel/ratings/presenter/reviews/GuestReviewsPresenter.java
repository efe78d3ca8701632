package com.norbevia.android.modules.hotel.ratings.presenter.reviews;

import android.view.View;

import com.norbevia.android.modules.common.presenter.task.AsyncPresenterTask;
import com.norbevia.common.model.common.response.ViewType;
import com.norbevia.common.model.review.GuestReviewGroup;
import com.norbevia.common.model.review.GuestReviewItem;
import com.norbevia.common.model.review.GuestReviewParams;
import com.norbevia.common.model.review.GuestReviewResult;
import com.norbevia.logic.modules.review.service.GuestReviewService;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads a hotel's guest reviews page by page from the reviews server (one load at a time) and
 * hands each page to its view's list. When a page comes back empty, or the hotel's review count is
 * reached, the load-more footer goes. A failed load keeps the footer, so the user can try again.
 */
public class GuestReviewsPresenter {

    /** The reviews loaded so far, in page order. */
    public final List<GuestReviewItem> reviews = new ArrayList<GuestReviewItem>();

    private final GuestReviewsView view;
    private final GuestReviewService service;
    private int pageCount;
    private AsyncPresenterTask<Integer, Void, GuestReviewResult> runningTask;

    public GuestReviewsPresenter(GuestReviewsView view) {
        this(view, new GuestReviewService());
    }

    GuestReviewsPresenter(GuestReviewsView view, GuestReviewService service) {
        this.view = view;
        this.service = service;
    }

    /** The number of pages loaded so far. */
    public int getPageCount() {
        return pageCount;
    }

    /** Asks for the next page, unless a load is still running. */
    public void loadReviews() {
        if (runningTask != null) {
            return;
        }
        final Long hotelId = view.getHotelDetailsContext().getHotelDetails().getHotelId();
        runningTask = new AsyncPresenterTask<Integer, Void, GuestReviewResult>() {
            @Override
            protected GuestReviewResult doInBackground(Integer... pages) {
                GuestReviewParams params = new GuestReviewParams();
                params.setHotelId(hotelId);
                params.setPage(pages[0]);
                try {
                    return service.getGuestReviews(params);
                } catch (Exception e) {
                    return null;
                }
            }

            @Override
            protected void onPostExecute(GuestReviewResult result) {
                runningTask = null;
                onPageLoaded(result);
            }
        }.start(pageCount + 1);
    }

    void onPageLoaded(GuestReviewResult result) {
        if (view.getHostActivity() == null || result == null || result.hasError() || result.getResult() == null
                || result.getViewType() != ViewType.SUCCESS) {
            return;
        }
        List<GuestReviewItem> page = new ArrayList<GuestReviewItem>();
        if (result.getResult().getGuestReviewGroups() != null && result.getResult().getGuestReviewGroups().getGuestReviews() != null) {
            for (GuestReviewGroup group : result.getResult().getGuestReviewGroups().getGuestReviews()) {
                if (group.getReviews() != null) {
                    page.addAll(group.getReviews());
                }
            }
        }
        pageCount++;
        reviews.addAll(page);
        view.getAdapter().addReviews(page);
        int total = view.getHotelDetailsContext().getHotelDetails().getRoomRates().getHotelSummary().getReviewsTotalCount();
        if (page.isEmpty() || reviews.size() >= total) {
            if (view.getViewHolder().footer != null) {
                view.getViewHolder().footer.setVisibility(View.GONE);
            }
            view.removeFooter();
        }
        view.updateDividerAndFooter();
        view.trackPage();
    }
}
