package com.norbevia.android.logic.api.propertycontent.model;

/**
 * Id of a group of guest reviews: the TripAdvisor group, or one of the groups of the site's own
 * reviews (the same groups as the older layer's GuestReviewGroupId).
 */
public enum Id {
    TRIP_ADVISOR,
    SAME_LOCALE,
    SAME_LANGUAGE,
    TRANSLATED,
    ENGLISH_LANGUAGE,
    OTHER
}
