/*
 * Binds the generic service response to the guest review result and error types.
 */
package com.norbevia.common.model.review;

import com.norbevia.common.model.common.response.ServiceResponse;

public class GuestReviewResult extends ServiceResponse<GuestReviewRemoteResult, GuestReviewRemoteErrors> {

}
