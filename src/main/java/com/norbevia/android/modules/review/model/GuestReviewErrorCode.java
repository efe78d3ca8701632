/*
 * Enumerates the two codes that GuestReviewRemoteErrors collects in its errorCodes list.
 */
package com.norbevia.android.modules.review.model;

public enum GuestReviewErrorCode {
    REMOTE_SERVICE_ACCESS_PROBLEM,
    REMOTE_SERVICE_REMOTE_ERROR,
}
