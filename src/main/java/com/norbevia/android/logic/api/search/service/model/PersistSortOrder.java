/*
 * Sort orders, each carrying a string value equal to its constant name, which getValue returns.
 */
package com.norbevia.android.logic.api.search.service.model;

public enum PersistSortOrder {
    NO_SORT("NO_SORT"),
    BEST_SELLER("BEST_SELLER"),
    PRICE("PRICE"),
    PRICE_HIGHEST_FIRST("PRICE_HIGHEST_FIRST"),
    STAR_RATING_HIGHEST_FIRST("STAR_RATING_HIGHEST_FIRST"),
    STAR_RATING_LOWEST_FIRST("STAR_RATING_LOWEST_FIRST"),
    GUEST_RATING("GUEST_RATING"),
    DISTANCE_FROM_LANDMARK("DISTANCE_FROM_LANDMARK"),
    SPECIAL_DEALS("SPECIAL_DEALS");

    /**
     * Kept apart from name(), so a constant could be renamed while the string it carries stays the
     * same.
     */
    private final String value;

    PersistSortOrder(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
