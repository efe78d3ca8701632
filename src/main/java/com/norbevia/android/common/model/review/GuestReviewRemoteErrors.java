/*
 * Adds a list of guest review error codes to the base error data.
 */
package com.norbevia.android.common.model.review;

import com.norbevia.android.common.model.common.response.ResponseErrors;

import java.util.ArrayList;
import java.util.List;

public class GuestReviewRemoteErrors extends ResponseErrors {
    /**
     * Starts as an empty list, so the getter returns non-null unless setErrorCodes is given null.
     */
    private List<GuestReviewErrorCode> errorCodes = new ArrayList<GuestReviewErrorCode>();

    public List<GuestReviewErrorCode> getErrorCodes() {
        return errorCodes;
    }

    public void setErrorCodes(List<GuestReviewErrorCode> errorCodes) {
        this.errorCodes = errorCodes;
    }
}
