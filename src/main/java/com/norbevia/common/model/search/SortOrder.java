/*
 * Lists the result sort orders, each with a fixed label string returned by its getter; safeValueOf
 * maps a name to a constant without throwing.
 */
package com.norbevia.common.model.search;

public enum SortOrder {
	NO_SORT("No sort"),
	BEST_SELLER("Best Sellers - high to low"),
	BEST_SELLER_FROM_PRICE("Best Sellers from price"),
	FAMILY_FRIENDLY("Family Friendly"),
	PRICE("Price - low to high"),
	STAR_RATING_HIGHEST_FIRST("Star rating - high to low"),
	STAR_RATING_LOWEST_FIRST("Star rating - low to high"),
	GUEST_RATING("Guest rating - high to low"),
	DISTANCE("Distance to other landmark near to far"),
	SPECIAL_DEALS("Special Deals"),
	SPECIAL_DEALS_LANDING("Special Deals Landing"),
	DISTANCE_FROM_ADDRESS("Distance from address"),
	DISTANCE_FROM_LANDMARK("Distance from landmark");

	private String omnitureValue;

	private SortOrder(String omnitureValue) {
		this.omnitureValue = omnitureValue;
	}

	public String getOmnitureValue() {
		return omnitureValue;
	}

	/**
	 * Matches constant names case-insensitively, so "price" gives PRICE. Unlike valueOf, it
	 * returns null rather than throwing for an unknown name or null, because
	 * equalsIgnoreCase(null) is false.
	 */
	public static SortOrder safeValueOf(String value) {
		SortOrder result = null;
		for (SortOrder orderType : SortOrder.values()) {
			if (orderType.name().equalsIgnoreCase(value)) {
				result = orderType;
				break;
			}
		}
		return result;
	}

}
