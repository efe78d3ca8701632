package com.norbevia.android.logic.api.propertycontent.model;

/**
 * A property's guest reviews as the property content service returns them.
 */
public class ReviewsResult {

    private ReviewData reviewData;

    public ReviewData getReviewData() {
        return reviewData;
    }

    public void setReviewData(ReviewData reviewData) {
        this.reviewData = reviewData;
    }
}
