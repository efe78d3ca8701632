package com.norbevia.android.common.model.reviewsubmission;

import java.io.Serializable;

/**
 * Messages returned once feedback is submitted.
 */
public class HComFeedbackRemoteResponse implements Serializable {

    private String thakYouText;

    public String getThakYouText() {
        return thakYouText;
    }
}
