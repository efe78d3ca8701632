/*
 * Lists the two ways a request's location can be given.
 */
package com.norbevia.android.modules.weather.model.common;

public enum LocationType {

    LOCATION_KEY,

    GPS_COORDINATES;

}
