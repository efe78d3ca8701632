/*
 * Three ways to order reviews: newest date, highest rating or lowest rating.
 */
package com.norbevia.android.modules.review.model;

public enum GuestReviewOrder {
    DATE_NEWEST_FIRST,
    RATING_HIGHEST_FIRST,
    RATING_LOWEST_FIRST;
}
