/*
 * Lists the autosuggest entry kinds, each tied to an AutoSuggestGroup, and parses a raw type
 * string into a constant. A string that matches no constant falls back to UNKNOWN.
 */
package com.norbevia.android.logic.api.autosuggest.model;

import timber.log.Timber;

public enum AutoSuggestType {
    /**
     * CONTINENT and MULTI_CITY share the UNKNOWN_TYPE group with UNKNOWN itself.
     */
    CONTINENT (AutoSuggestGroup.UNKNOWN_TYPE),
    COUNTRY (AutoSuggestGroup.AREAS),
    STATE (AutoSuggestGroup.AREAS),
    REGION (AutoSuggestGroup.AREAS),
    CITY (AutoSuggestGroup.AREAS),
    HOTEL (AutoSuggestGroup.PROPERTIES),
    NEIGHBORHOOD (AutoSuggestGroup.AREAS),
    AIRPORT (AutoSuggestGroup.TRANSPORTATION),
    LANDMARK (AutoSuggestGroup.LANDMARKS),
    TRAIN_STATION (AutoSuggestGroup.TRANSPORTATION),
    MINOR_AIRPORT (AutoSuggestGroup.TRANSPORTATION),
    MULTI_CITY (AutoSuggestGroup.UNKNOWN_TYPE),
    METRO_STATION (AutoSuggestGroup.TRANSPORTATION),
    UNKNOWN (AutoSuggestGroup.UNKNOWN_TYPE);

    private final AutoSuggestGroup groupType;

    AutoSuggestType(AutoSuggestGroup groupType) {
        this.groupType = groupType;
    }

    /**
     * Matches each constant's name exactly, including case. "CITY" yields CITY, while "city", null
     * or an unlisted value logs a warning and yields UNKNOWN. The result is never null.
     */
    public static AutoSuggestType fromString(String type) {
        AutoSuggestType result = null;
        for (AutoSuggestType item : AutoSuggestType.values()) {
            if (item.toString().equals(type)) {
                result = item;
                break;
            }
        }

        if (result == null) {
            Timber.w("There is an unhandled autosuggest_type: %s", type);
            result = UNKNOWN;
        }

        return result;
    }

    public AutoSuggestGroup getGroupType() {
        return groupType;
    }
}
