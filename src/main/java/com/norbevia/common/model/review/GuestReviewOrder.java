/*
 * Choices for ordering guest reviews: newest first, or by rating highest or lowest first.
 */
package com.norbevia.common.model.review;

public enum GuestReviewOrder {

  DATE_NEWEST_FIRST, RATING_HIGHEST_FIRST, RATING_LOWEST_FIRST

}
