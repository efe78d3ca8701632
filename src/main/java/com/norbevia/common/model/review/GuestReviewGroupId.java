/*
 * Identifies review groups; the declaration order below sets the order groups sort in.
 */
package com.norbevia.common.model.review;

public enum GuestReviewGroupId {

  SAME_LOCALE, SAME_LANGUAGE, TRANSLATED, ENGLISH_LANGUAGE, OTHER
}
