package com.norbevia.android.common.model.review;


import com.norbevia.common.model.review.GuestReviewRemoteResult;
import com.norbevia.android.common.model.common.response.ServiceResponse;

/**
 * Object that represents the response to the Guest Review service
 */
public class GuestReviewResult extends ServiceResponse<GuestReviewRemoteResult, GuestReviewRemoteErrors> {

}
