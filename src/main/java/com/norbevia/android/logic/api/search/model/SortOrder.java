/*
 * Lists the ways search results can be sorted, and gives each constant a fixed human-readable
 * label that getOmnitureValue returns.
 */
package com.norbevia.android.logic.api.search.model;

/**
 * Possible ways how to sort the search results
 */
public enum SortOrder {

    NO_SORT("No sort"),
    BEST_SELLER ("Best Sellers - high to low"),
    BEST_SELLER_FROM_PRICE ("Best Sellers from price"),
    FAMILY_FRIENDLY ("Family Friendly"),
    PRICE("Price - low to high"),
    STAR_RATING_HIGHEST_FIRST ("Star rating - high to low"),
    STAR_RATING_LOWEST_FIRST ("Star rating - low to high"),
    GUEST_RATING ("Guest rating - high to low"),
    DISTANCE ("Distance to other landmark near to far"),
    SPECIAL_DEALS ("Special Deals"),
    SPECIAL_DEALS_LANDING ("Special Deals Landing"),
    DISTANCE_FROM_ADDRESS ("Distance from address"),
    DISTANCE_FROM_LANDMARK ("Distance from landmark"),
    PRICE_HIGHEST_FIRST ("Price (high to low)");

    /**
     * Set once per constant by the constructor; no two constants share a label.
     */
    private String omnitureValue;

    SortOrder(String omnitureValue) {
        this.omnitureValue = omnitureValue;
    }

    public String getOmnitureValue() {
        return omnitureValue;
    }

}
