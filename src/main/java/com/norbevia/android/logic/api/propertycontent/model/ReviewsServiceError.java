/*
 * Checked exception that carries a ReviewsResult, readable through its getter, and sets no message
 * or cause.
 */
package com.norbevia.android.logic.api.propertycontent.model;

public class ReviewsServiceError extends Exception {

    private final ReviewsResult reviewsResult;

    public ReviewsServiceError(ReviewsResult reviewsResult) {
        this.reviewsResult = reviewsResult;
    }

    public ReviewsResult getReviewsResult() {
        return reviewsResult;
    }

}
