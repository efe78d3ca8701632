/*
 * Kinds of suggestion entity. AutosuggestResultProcessor matches an entity's type string against a
 * constant's name exactly.
 */
package com.norbevia.android.modules.autosuggest.model;

public enum AutoSuggestType {

    CONTINENT, COUNTRY, STATE, REGION, CITY,
    HOTEL, NEIGHBORHOOD, AIRPORT, LANDMARK, TRAIN_STATION, MINOR_AIRPORT, MULTI_CITY;

}
