/*
 * Sort orders a guest review request can ask for.
 */
package com.norbevia.android.common.model.review;

public enum GuestReviewOrder {
    DATE_NEWEST_FIRST,
    RATING_HIGHEST_FIRST,
    RATING_LOWEST_FIRST
}
