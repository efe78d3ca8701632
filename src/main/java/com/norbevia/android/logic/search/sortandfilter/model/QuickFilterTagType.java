/*
 * Lists the quick filter tags, each tied to a QuickFilterTagBaseType and a category string. Only
 * the pinned tags other than PINNED_PRICE carry a real category. PINNED_PRICE and every unpinned
 * tag go through the mask constructor and get an empty category. The Companion exposes the fixed
 * set of pinned tags and maps a category string back to a tag, falling back to OTHER.
 */
package com.norbevia.android.logic.search.sortandfilter.model;

import java.util.EnumSet;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public enum QuickFilterTagType {
		/**
		 * Like the unpinned tags, PINNED_PRICE ends up with an empty category, so findByCategory
		 * never returns it for a nonempty category string.
		 */
		PINNED_PRICE(QuickFilterTagBaseType.PRICE, null, 2, null),
		PINNED_STAR_RATING(QuickFilterTagBaseType.STAR_RATING, "starRatings"),
		PINNED_GUEST_RATING(QuickFilterTagBaseType.GUEST_RATING, "guestRatings"),
		PINNED_FACILITY(QuickFilterTagBaseType.FACILITY, "amenityIds"),
		PINNED_ACCOMODATION_TYPE(QuickFilterTagBaseType.ACCOMMODATION_TYPE, "accommodationIds"),
		PINNED_ACCESSIBILITY(QuickFilterTagBaseType.ACCESSIBILITY, "accessibilityIds"),
		PINNED_THEMES_TYPE(QuickFilterTagBaseType.THEMES_TYPE, "themeIds"),
		PINNED_FREE_CANCELLATION(QuickFilterTagBaseType.FREE_CANCELLATION, "freeCancellation"),
		PRICE(QuickFilterTagBaseType.PRICE, null, 2, null),
		STAR_RATING(QuickFilterTagBaseType.STAR_RATING, null, 2, null),
		GUEST_RATING(QuickFilterTagBaseType.GUEST_RATING, null, 2, null),
		HOTEL_NAME(QuickFilterTagBaseType.HOTEL_NAME, null, 2, null),
		FACILITY(QuickFilterTagBaseType.FACILITY, null, 2, null),
		ACCOMMODATION_TYPE(QuickFilterTagBaseType.ACCOMMODATION_TYPE, null, 2, null),
		THEMES_TYPE(QuickFilterTagBaseType.THEMES_TYPE, null, 2, null),
		LANDMARK(QuickFilterTagBaseType.LANDMARK, null, 2, null),
		NEIGHBOURHOOD(QuickFilterTagBaseType.NEIGHBOURHOOD, null, 2, null),
		ACCESSIBILITY(QuickFilterTagBaseType.ACCESSIBILITY, null, 2, null),
		FREE_CANCELLATION(QuickFilterTagBaseType.FREE_CANCELLATION, null, 2, null),
		COLLECT_REWARDS(QuickFilterTagBaseType.COLLECT_REWARDS, null, 2, null),
		REDEEM_REWARDS(QuickFilterTagBaseType.REDEEM_REWARDS, null, 2, null),
		OTHER(QuickFilterTagBaseType.OTHER, null, 2, null);

		/**
		 * Holds the static-style helpers, and its getPINNED_FILTERS simply forwards to the enum's
		 * own static getter.
		 */
		public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
		private static final EnumSet<QuickFilterTagType> PINNED_FILTERS;
		private final QuickFilterTagBaseType baseType;
		private final String category;

		public static final EnumSet<QuickFilterTagType> getPINNED_FILTERS() {
			return PINNED_FILTERS;
		}

		public final QuickFilterTagBaseType getBaseType() {
			return this.baseType;
		}

		public final String getCategory() {
			return this.category;
		}

		static {
			// EnumSet iterates in declaration order, not the order listed here, so
			// PINNED_STAR_RATING comes before PINNED_GUEST_RATING when the set is walked. Callers
			// of getPINNED_FILTERS receive this same set instance.
			PINNED_FILTERS = EnumSet.of(PINNED_PRICE, PINNED_GUEST_RATING, PINNED_STAR_RATING, PINNED_FACILITY,
					PINNED_FREE_CANCELLATION, PINNED_ACCOMODATION_TYPE, PINNED_ACCESSIBILITY, PINNED_THEMES_TYPE);
		}

		private QuickFilterTagType(QuickFilterTagBaseType baseType, String category) {
			this.baseType = baseType;
			this.category = category;
		}

		// Bit 2 of the mask selects the default empty category.
		QuickFilterTagType(QuickFilterTagBaseType baseType, String category, int mask, DefaultConstructorMarker marker) {
			this(baseType, (mask & 2) != 0 ? "" : category);
		}

	public static final class Companion {
		private Companion() {
		}

		public final EnumSet<QuickFilterTagType> getPINNED_FILTERS() {
			return QuickFilterTagType.getPINNED_FILTERS();
		}

		/**
		 * Scans values() in declaration order and returns the first tag whose category equals the
		 * argument. A null argument is rejected.
		 */
		public final QuickFilterTagType findByCategory(String category) {
			Intrinsics.checkNotNullParameter(category, "category");
			QuickFilterTagType[] types = QuickFilterTagType.values();
			int length = types.length;

			QuickFilterTagType type = null;
			// The first match wins, which matters for the empty string: findByCategory("") returns
			// PINNED_PRICE, the first constant with an empty category, while "starRatings" returns
			// PINNED_STAR_RATING.
			for (int i = 0; i < length; ++i) {
				if (Intrinsics.areEqual(types[i].getCategory(), category)) {
					type = types[i];
					break;
				}
			}

			// Any category no tag defines maps to OTHER instead of null.
			if (type == null) {
				type = QuickFilterTagType.OTHER;
			}

			return type;
		}

		public Companion(DefaultConstructorMarker marker) {
			this();
		}
	}
}
