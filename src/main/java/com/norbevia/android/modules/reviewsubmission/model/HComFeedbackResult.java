/*
 * Binds ServiceResponse to HComFeedbackRemoteResult and ReviewSubmissionErrors, and keeps the
 * feedback form and the error object in its own fields.
 */
package com.norbevia.android.modules.reviewsubmission.model;

import com.norbevia.android.modules.common.model.response.ServiceResponse;

public class HComFeedbackResult extends 
	ServiceResponse<HComFeedbackRemoteResult, ReviewSubmissionErrors> {
	
	/**
	 * Both fields are null until their setters run, and neither setter checks its argument.
	 */
	private HComFeedbackRemoteResult feedbackForm;
	private ReviewSubmissionErrors errorObject;
	
	public HComFeedbackRemoteResult getFeedbackForm() {
		return feedbackForm;
	}

	public void setFeedbackForm(HComFeedbackRemoteResult feedbackForm) {
		this.feedbackForm = feedbackForm;
	}

	public ReviewSubmissionErrors getErrorObject() {
		return errorObject;
	}

	public void setErrorObject(ReviewSubmissionErrors errorObject) {
		this.errorObject = errorObject;
	}

}
