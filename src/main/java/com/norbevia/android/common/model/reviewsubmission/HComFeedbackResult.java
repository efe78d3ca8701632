/*
 * Carries an HComFeedbackRemoteResult in feedbackForm and a ReviewSubmissionErrors in errorObject,
 * under a ServiceResponse typed on those same two classes. Both fields start null and change only
 * through their setters.
 */
package com.norbevia.android.common.model.reviewsubmission;

import com.norbevia.android.common.model.common.response.ServiceResponse;

/**
 * HComFeedbackResult corresponds to the hcom feedback from JSON.
 */
public class HComFeedbackResult extends ServiceResponse<HComFeedbackRemoteResult, ReviewSubmissionErrors> {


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
