package com.norbevia.android.modules.review.model;

/**
 * The order of these constants is the display order of the groups that
 * GuestReviewGroup.compareGroupIds sorts.
 */
public enum GuestReviewGroupId {
    // do not change order of fields
    SAME_LOCALE,
    SAME_LANGUAGE,
    TRANSLATED,
    ENGLISH_LANGUAGE,
    OTHER,
	TRIP_ADVISOR;
}
