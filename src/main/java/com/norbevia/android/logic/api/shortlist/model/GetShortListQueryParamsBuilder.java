/*
 * Builds the query parameter map for a short-list request. The constructor seeds a trip limit of
 * 50, a hotels-per-trip limit of 100 and descending order. Each with-method adds or overwrites one
 * key and returns the builder for chaining, and callers read the result from getOptions after the
 * chain.
 */
package com.norbevia.android.logic.api.shortlist.model;

import com.norbevia.android.util.CollectionUtils;

import java.util.HashMap;
import java.util.Map;

public class GetShortListQueryParamsBuilder {

    private static final String HOTELS_IN_TRIP_LIMIT_PARAM = "100";
    private static final String TRIP_LIMIT_PARAM = "50";
    private static final String ORDER_PARAM = "DESC";

    private static final String TRIPS_LIMIT_QUERY_PARAM = "tripsLimit";
    private static final String HOTELS_PER_TRIP_LIMIT_QUERY_PARAM = "hotelsPerTripLimit";
    private static final String GUID_QUERY_PARAM = "guid";
    private static final String ORDER_QUERY_PARAM = "order";
    private static final String SCALE_QUERY_PARAM = "scale";
    private static final String LOCALE_QUERY_PARAM = "locale";
    private static final String DOSSIER_ID_QUERY_PARAM = "dossierId";

    /**
     * Keys are the *_QUERY_PARAM names; as a HashMap it has no defined iteration order and accepts
     * null values.
     */
    private Map<String, String> options = new HashMap<>();
    
    public GetShortListQueryParamsBuilder() {
        options.put(TRIPS_LIMIT_QUERY_PARAM, TRIP_LIMIT_PARAM);
        options.put(HOTELS_PER_TRIP_LIMIT_QUERY_PARAM, HOTELS_IN_TRIP_LIMIT_PARAM);
        options.put(ORDER_QUERY_PARAM, ORDER_PARAM);
    }

    public Map<String, String> getOptions() {
        // Returns the builder's own map rather than a copy, so later with-calls and any changes
        // the caller makes both act on the same map.
        return options;
    }

    public GetShortListQueryParamsBuilder withDossierId(String dossierId) {
        // The dossier id is added only when CollectionUtils.isNotEmpty accepts it; otherwise any
        // earlier dossierId entry stays.
        if (CollectionUtils.isNotEmpty(dossierId)) {
            options.put(DOSSIER_ID_QUERY_PARAM, dossierId);
        }
        return this;
    }

    public GetShortListQueryParamsBuilder withGuid(String guid) {
        // No check here, so a null guid is stored as a null value, and a second call replaces the
        // earlier guid.
        options.put(GUID_QUERY_PARAM, guid);
        return this;
    }

    public GetShortListQueryParamsBuilder withLocale(String locale) {
        options.put(LOCALE_QUERY_PARAM, locale);
        return this;
    }

    public GetShortListQueryParamsBuilder withScale(int scale) {
        // Stored as decimal text, so scale 3 becomes "3".
        options.put(SCALE_QUERY_PARAM, String.valueOf(scale));
        return this;
    }
}
