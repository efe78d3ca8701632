package com.norbevia.android.presentation.pdp.subpage.reviews.model;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.l;

import com.a.a.g;
import com.norbevia.android.logic.api.propertycontent.model.GuestReviewGroups;
import com.norbevia.android.logic.api.propertycontent.model.GuestReviewOverview;
import com.norbevia.android.logic.api.propertycontent.model.GuestReviewPagination;
import com.norbevia.android.logic.api.propertycontent.model.ReviewData;
import com.norbevia.android.logic.api.propertycontent.model.ReviewsResult;
import com.norbevia.android.logic.reviews.ReviewsRepository;
import com.norbevia.android.presentation.common.model.BaseModel;
import com.norbevia.android.presentation.pdp.subpage.reviews.converter.GuestReviewsConverter;
import com.norbevia.android.presentation.pdp.subpage.reviews.data.GuestReviewsData;

import io.reactivex.c.f;

import java.util.Collections;
import java.util.List;

/**
 * Pages through guest reviews for one property. Each loaded page is merged with the items already
 * published, and a new value replaces the old one.
 */
public class HcomGuestReviewsModelImpl extends BaseModel implements GuestReviewsModel {

    private final l<GuestReviewsData> reviewsLiveData = new l<>();
    private boolean loading;

    private final long propertyId;
    private final ReviewsRepository repository;
    private final GuestReviewsConverter converter;
    private boolean hasNextPage;

    public HcomGuestReviewsModelImpl(final long propertyId,
                                     final ReviewsRepository repository,
                                     final GuestReviewsConverter converter) {
        this.propertyId = propertyId;
        this.repository = repository;
        this.converter = converter;
        // Loading starts as soon as the model is built, so isLoading is already true before any
        // caller asks.
        fetchReviews();
    }

    @Override
    public LiveData getReviews() {
        return getReviewsLiveData();
    }

    public l<GuestReviewsData> getReviewsLiveData() {
        return reviewsLiveData;
    }

    @Override
    public boolean isLoading() {
        return loading;
    }

    @Override
    public void loadReviews() {
        // Only fetchReviews subscribes, so onReviewsLoaded is the one place where results are
        // applied.
        repository.requestNextPage();
        loading = true;
    }

    private void fetchReviews() {
        loading = true;
        // hasMore reports true while the first page is in flight, until a result or an error
        // decides otherwise.
        hasNextPage = true;
        addDisposables(repository.getReviews(propertyId)
                .b(io.reactivex.i.a_2.b())
                .a(io.reactivex.a.b.a_2.a())
                .a((f<ReviewsResult>) this::onReviewsLoaded, (f<Throwable>) this::onError));
    }

    /**
     * After an error hasMore reports false, so no further pages are offered.
     */
    private void onError(final Throwable throwable) {
        loading = false;
        hasNextPage = false;
    }

    private void onReviewsLoaded(final ReviewsResult reviewsResult) {

        // Retrieve the existing review items. If no items, assign to an empty list
        final List<GuestReviewsData.GuestReviewItem> existingItems = g.b(reviewsLiveData.a())
                .a(GuestReviewsData::getReviews)
                .c(Collections.emptyList());

        // Convert the incoming reviews and combine with the existing.
        final List<GuestReviewsData.GuestReviewItem> incomingReviews = converter.convert(reviewsResult);
        final GuestReviewsData reviewsData = new GuestReviewsData();
        reviewsData.setReviews(converter.merge(existingItems, incomingReviews));

        // Read the results and update the UI data model.
        g<GuestReviewOverview> overviewData = g.b(reviewsResult)
                .a(ReviewsResult::getReviewData)
                .a(ReviewData::getGuestReviewGroups)
                .a(GuestReviewGroups::getGuestReviewOverview);

        // Each field falls back to "", 0 or an empty list when the overview or the field itself is
        // missing.
        reviewsData.setBadgeText(overviewData.a(GuestReviewOverview::getQualitativeBadgeText).c(""));
        reviewsData.setTotalCount(overviewData.a(GuestReviewOverview::getTotalCount).c(0));
        reviewsData.setOverallRating(overviewData.a(GuestReviewOverview::getOverall).a(Object::toString).c(""));
        reviewsData.setScoreBreakdown(overviewData.a(GuestReviewOverview::getOverallScoreBreakdown).c(Collections.emptyList()));

        loading = false;
        // A missing pagination block or nextPage value counts as no further pages.
        hasNextPage = g.b(reviewsResult)
                .a(ReviewsResult::getReviewData)
                .a(ReviewData::getGuestReviewGroups)
                .a(GuestReviewGroups::getGuestReviewPagination)
                .a(GuestReviewPagination::getNextPage)
                .c(false);

        // Published last, after loading and hasNextPage are updated, so observers that read
        // isLoading or hasMore see the new state.
        reviewsLiveData.b(reviewsData);
    }

    @Override
    public boolean hasMore() {
        return hasNextPage;
    }
}
