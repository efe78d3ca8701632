/*
 * A ServiceResponse typed on HotelReviewRemoteResult as payload and ReviewSubmissionErrors as
 * error type. It stores its own reviewForm and errorObject fields, which start null and change
 * only through their setters.
 */
package com.norbevia.android.common.model.reviewsubmission;

import com.norbevia.android.common.model.common.response.ServiceResponse;

/**
 * HotelReviewResult corresponds to the hotel feedback from JSON.
 */
public class HotelReviewResult extends ServiceResponse<HotelReviewRemoteResult, ReviewSubmissionErrors> {

    private HotelReviewRemoteResult reviewForm;
    private ReviewSubmissionErrors errorObject;

    public HotelReviewRemoteResult getReviewForm() {
        return reviewForm;
    }

    public void setReviewForm(HotelReviewRemoteResult reviewForm) {
        this.reviewForm = reviewForm;
    }

    public ReviewSubmissionErrors getErrorObject() {
        return errorObject;
    }

    public void setErrorObject(ReviewSubmissionErrors errorObject) {
        this.errorObject = errorObject;
    }
}
