package com.norbevia.android.common.model.review;

/**
 * Enumeration of the different guest review groups
 */
public enum GuestReviewGroupId {
    /**
     * Declaration order is the order in which GuestReviewGroups.sortGuestReviews arranges groups.
     * Reordering these constants changes that order.
     */
    SAME_LOCALE,
    SAME_LANGUAGE,
    TRANSLATED,
    ENGLISH_LANGUAGE,
    OTHER
}
