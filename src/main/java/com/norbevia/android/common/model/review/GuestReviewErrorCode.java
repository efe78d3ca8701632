/*
 * Lists the two failure kinds a guest review call can report.
 */
package com.norbevia.android.common.model.review;

public enum GuestReviewErrorCode {
    REMOTE_SERVICE_ACCESS_PROBLEM,
    REMOTE_SERVICE_REMOTE_ERROR;
}
