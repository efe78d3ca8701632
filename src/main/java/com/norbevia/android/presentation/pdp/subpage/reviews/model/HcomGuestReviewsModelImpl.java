/*
 * Loads paged guest reviews for one property and exposes them as a growing GuestReviewsData value.
 * The constructor opens one subscription to the repository's review stream, which is fetched on
 * the io scheduler and delivered on the main thread. loadReviews only asks the repository for the
 * next page. Each result reaching onReviewsLoaded is appended to the reviews already held. The
 * loading and hasNextPage flags are updated before each publish, so observers read consistent
 * isLoading and hasMore values.
 */
package com.norbevia.android.presentation.pdp.subpage.reviews.model;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.util.Log;

import com.annimon.stream.Optional;
import com.norbevia.android.logic.api.propertycontent.model.GuestReviewGroups;
import com.norbevia.android.logic.api.propertycontent.model.GuestReviewOverview;
import com.norbevia.android.logic.api.propertycontent.model.GuestReviewPagination;
import com.norbevia.android.logic.api.propertycontent.model.ReviewData;
import com.norbevia.android.logic.api.propertycontent.model.ReviewsResult;
import com.norbevia.android.logic.reviews.ReviewsRepository;
import com.norbevia.android.presentation.common.model.BaseModel;
import com.norbevia.android.presentation.pdp.subpage.reviews.converter.GuestReviewsConverter;
import com.norbevia.android.presentation.pdp.subpage.reviews.data.GuestReviewsData;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.List;

public class HcomGuestReviewsModelImpl extends BaseModel implements GuestReviewsModel {

    private final MutableLiveData<GuestReviewsData> reviewsLiveData = new MutableLiveData<>();
    private boolean loading;

    private final long propertyId;
    private final ReviewsRepository repository;
    private final GuestReviewsConverter converter;
    /**
     * Starts true when fetching begins. It is then replaced by each result's pagination flag, or
     * set to false after an error.
     */
    private boolean hasNextPage;

    public HcomGuestReviewsModelImpl(final long propertyId,
                                     final ReviewsRepository repository,
                                     final GuestReviewsConverter converter) {
        this.propertyId = propertyId;
        this.repository = repository;
        this.converter = converter;
        fetchReviews();
    }

    @Override
    public LiveData getReviews() {
        return getReviewsLiveData();
    }

    public MutableLiveData<GuestReviewsData> getReviewsLiveData() {
        return reviewsLiveData;
    }

    @Override
    public boolean isLoading() {
        return loading;
    }

    @Override
    public void loadReviews() {
        // Results reach this class only through the subscription opened in fetchReviews; this call
        // just marks loading until the next result arrives.
        repository.requestNextPage();
        loading = true;
    }

    private void fetchReviews() {
        loading = true;
        hasNextPage = true;
        // The subscription is registered with the base model's disposables. observeOn keeps
        // onReviewsLoaded and onError on the main thread, which setValue requires.
        addDisposables(repository.getReviews(propertyId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Consumer<ReviewsResult>) this::onReviewsLoaded, (Consumer<Throwable>) this::onError));
    }

    private void onError(final Throwable throwable) {
        Log.e(HcomGuestReviewsModelImpl.class.getSimpleName(), "Failed to load guest reviews", throwable);
        loading = false;
        // Clearing hasNextPage stops further paging after a failure. If no page has loaded yet,
        // there is no value to republish, so nothing is emitted.
        hasNextPage = false;
        // Republish the current value so observers that read isLoading or hasMore see the new state.
        Optional.ofNullable(reviewsLiveData.getValue()).ifPresent(reviewsLiveData::setValue);
    }

    private void onReviewsLoaded(final ReviewsResult reviewsResult) {

        // Retrieve the existing review items. If no items, assign to an empty list
        final List<GuestReviewsData.GuestReviewItem> existingItems = Optional.ofNullable(reviewsLiveData.getValue())
                .map(GuestReviewsData::getReviews)
                .orElse(Collections.emptyList());

        // Convert the incoming reviews and combine with the existing.
        final List<GuestReviewsData.GuestReviewItem> incomingReviews = converter.convert(reviewsResult);
        final GuestReviewsData reviewsData = new GuestReviewsData();
        // A fresh GuestReviewsData is built for each page. Only the review list carries over,
        // through merge; the overview fields come from this result alone.
        reviewsData.setReviews(converter.merge(existingItems, incomingReviews));

        // Read the results and update the UI data model.
        Optional<GuestReviewOverview> overviewData = Optional.ofNullable(reviewsResult)
                .map(ReviewsResult::getReviewData)
                .map(ReviewData::getGuestReviewGroups)
                .map(GuestReviewGroups::getGuestReviewOverview);

        // Missing overview data falls back to an empty badge, a total of 0, an empty rating and an
        // empty breakdown, so a page without an overview clears values set by an earlier page.
        reviewsData.setBadgeText(overviewData.map(GuestReviewOverview::getQualitativeBadgeText).orElse(""));
        reviewsData.setTotalCount(overviewData.map(GuestReviewOverview::getTotalCount).orElse(0));
        reviewsData.setOverallRating(overviewData.map(GuestReviewOverview::getOverall).map(Object::toString).orElse(""));
        reviewsData.setScoreBreakdown(overviewData.map(GuestReviewOverview::getOverallScoreBreakdown).orElse(Collections.emptyList()));

        loading = false;
        // A result without pagination data yields false, which ends paging.
        hasNextPage = Optional.ofNullable(reviewsResult)
                .map(ReviewsResult::getReviewData)
                .map(ReviewData::getGuestReviewGroups)
                .map(GuestReviewGroups::getGuestReviewPagination)
                .map(GuestReviewPagination::getNextPage)
                .orElse(false);

        // Published last, so observers already see the updated loading and hasNextPage values.
        reviewsLiveData.setValue(reviewsData);
    }

    @Override
    public boolean hasMore() {
        return hasNextPage;
    }
}
