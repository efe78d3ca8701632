/*
 * Suggestion categories. AutosuggestResultProcessor matches their names against each entity's type
 * string.
 */
package com.norbevia.android.common.model.autosuggest;

public enum AutoSuggestType {
    CONTINENT, COUNTRY, STATE, REGION, CITY, HOTEL, NEIGHBORHOOD, AIRPORT, LANDMARK, TRAIN_STATION, MINOR_AIRPORT, MULTI_CITY
}
