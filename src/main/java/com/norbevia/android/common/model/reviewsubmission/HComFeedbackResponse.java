/*
 * A ServiceResponse typed on HComFeedbackRemoteResponse as payload and ReviewSubmissionErrors as
 * error type, which keeps both in its own fields, messages and errorObject, each set and read only
 * through plain accessors.
 */
package com.norbevia.android.common.model.reviewsubmission;

import com.norbevia.android.common.model.common.response.ServiceResponse;

/**
 * Feedback result of the request
 */
public class HComFeedbackResponse extends ServiceResponse<HComFeedbackRemoteResponse, ReviewSubmissionErrors> {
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
