/*
 * Fixes ServiceResponse's result type to GuestReviewRemoteResult and its error type to
 * GuestReviewRemoteErrors.
 */
package com.norbevia.android.modules.review.model;

import com.norbevia.android.modules.common.model.response.ServiceResponse;

public class GuestReviewResult extends ServiceResponse<GuestReviewRemoteResult, GuestReviewRemoteErrors> {

}
