/*
 * Names the broad kinds of quick filter tag, and QuickFilterTagType maps each of its constants
 * onto one of these.
 */
package com.norbevia.android.logic.search.sortandfilter.model;

public enum QuickFilterTagBaseType {
		PRICE,
		STAR_RATING,
		GUEST_RATING,
		HOTEL_NAME,
		FACILITY,
		ACCOMMODATION_TYPE,
		THEMES_TYPE,
		LANDMARK,
		NEIGHBOURHOOD,
		ACCESSIBILITY,
		FREE_CANCELLATION,
		COLLECT_REWARDS,
		REDEEM_REWARDS,
		OTHER
}
