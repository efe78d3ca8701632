/*
 * Wraps the one geolocation used for a location lookup by coordinates. The static setter writes
 * the value into the given request and returns that same value.
 */
package com.norbevia.android.logic.modules.weather.model.locations;

import com.norbevia.common.model.common.geolocation.Geolocation;

public class LocationsByGpsRequest {
    private Geolocation geolocation;

    public static Geolocation setGeolocation(LocationsByGpsRequest request, Geolocation geolocation) {
        request.geolocation = geolocation;
        return geolocation;
    }

    public Geolocation getGeolocation() {
        return geolocation;
    }
}
