/*
 * Five named constants, plus a helper that checks a raw string against the TAGLINE name.
 */
package com.norbevia.android.logic.api.pdedge.model;

public enum OverviewType {
    TAGLINE,
    HOTEL_FREEBIES,
    HOTEL_FEATURE,
    FAMILY_FRIENDLY_SECTION,
    LOCATION_SECTION;

	/**
	 * Exact, case-sensitive match: "TAGLINE" gives true, while "tagline" or null gives false.
	 */
	public static boolean isTagline(String type) {
		return TAGLINE.name().equals(type);
	}
}
