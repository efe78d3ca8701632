/*
 * Kinds of place a disambiguation candidate can be. Constant order fixes each ordinal, which is
 * what parcels carry.
 */
package com.norbevia.android.logic.api.search.model;

public enum DisambiguationType {
    HOTEL,
    GEOLOCATION,
    CITY,
    LANDMARK,
    NEIGHBORHOOD,
    AIRPORT,
    MINOR_AIRPORT,
    TRAIN_STATION,
    METRO_STATION,
    COUNTRY,
    REGION
}
