/*
 * Binds ServiceResponse to HComFeedbackRemoteResponse and ReviewSubmissionErrors, and also keeps
 * its own messages and errorObject fields of those same two types.
 */
package com.norbevia.android.modules.reviewsubmission.model;

import com.norbevia.android.modules.common.model.response.ServiceResponse;

public class HComFeedbackResponse extends
		ServiceResponse<HComFeedbackRemoteResponse, ReviewSubmissionErrors> {
	
	/**
	 * These fields are private to this class, so they change only through the setters below.
	 */
	private HComFeedbackRemoteResponse messages;
	private ReviewSubmissionErrors errorObject;
	
	public HComFeedbackRemoteResponse getMessages() {
		return messages;
	}

	public void setMessages(HComFeedbackRemoteResponse messages) {
		this.messages = messages;
	}
	
	public ReviewSubmissionErrors getErrorObject() {
		return errorObject;
	}

	public void setErrorObject(ReviewSubmissionErrors errorObject) {
		this.errorObject = errorObject;
	}

}
