/*
 * Extends ResponseErrors with a list of GuestReviewErrorCode values.
 */
package com.norbevia.android.modules.review.model;

import com.norbevia.android.modules.common.model.response.ResponseErrors;

import java.util.ArrayList;
import java.util.List;

public class GuestReviewRemoteErrors extends ResponseErrors {

    /**
     * The list starts empty, so getErrorCodes returns non-null unless setErrorCodes is given null.
     */
    private List<GuestReviewErrorCode> errorCodes = new ArrayList<GuestReviewErrorCode>();

    public List<GuestReviewErrorCode> getErrorCodes() {
        return errorCodes;
    }

    public void setErrorCodes( List<GuestReviewErrorCode> errorCodes ) {
        this.errorCodes = errorCodes;
    }
}
