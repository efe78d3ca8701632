/*
 * Contract for a request that locates weather by geolocation or by a location key, and says which
 * one applies.
 */
package com.norbevia.android.modules.weather.model.common;

import com.norbevia.android.modules.common.model.geolocation.Geolocation;

public interface LocationAwareRequest {

    Geolocation getGeolocation();

    String getLocationKey();

    LocationType getLocationType();

}
