/*
 * Lists the two remote-service failure kinds a guest review request can report.
 */
package com.norbevia.common.model.review;

public enum GuestReviewErrorCode {

  REMOTE_SERVICE_ACCESS_PROBLEM,

  REMOTE_SERVICE_REMOTE_ERROR
}
