package com.norbevia.android.logic.modules.weather.model.common;

/**
 * type of describing the location to be used in forecast requests
 */
public enum LocationType {
	/**
	 * A location is given either by a location key or by GPS coordinates.
	 */
	LOCATION_KEY,
	GPS_COORDINATES
}
