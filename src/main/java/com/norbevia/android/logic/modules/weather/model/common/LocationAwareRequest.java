/*
 * Contract for requests that carry a location as a LocationType, a location key and a Geolocation.
 */
package com.norbevia.android.logic.modules.weather.model.common;

import com.norbevia.common.model.common.geolocation.Geolocation;

/**
 * request object with geo location
 */
public interface LocationAwareRequest {

	LocationType getLocationType();

	String getLocationKey();

	Geolocation getGeolocation();

}
