/*
 * Binds ServiceResponse to HotelReviewRemoteResult and ReviewSubmissionErrors, and holds the
 * review form and its errors in its own fields.
 */
package com.norbevia.android.modules.reviewsubmission.model;

import com.norbevia.android.modules.common.model.response.ServiceResponse;

public class HotelReviewResult extends ServiceResponse<HotelReviewRemoteResult, 
	ReviewSubmissionErrors> {
	
	/**
	 * Both fields start null, and the setters store their argument without checks, so null is
	 * allowed.
	 */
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
