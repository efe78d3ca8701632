package com.norbevia.android.logic.search.sortandfilter.model;

/**
 * Kinds of the key filter tags pinned above the search results.
 */
public enum SRPKeyFilterTagType {
    PINNED_PRICE,
    PINNED_STAR_RATING,
    PINNED_GUEST_RATING
}
