package com.norbevia.android.logic.reviews;

import com.norbevia.android.logic.api.propertycontent.model.ReviewsResult;

import io.reactivex.Observable;

/**
 * A property's guest reviews, page by page: getReviews gives the stream of its pages (the first at
 * once), and each requestNextPage adds the next one to it.
 */
public interface ReviewsRepository {

    Observable<ReviewsResult> getReviews(long propertyId);

    void requestNextPage();
}
