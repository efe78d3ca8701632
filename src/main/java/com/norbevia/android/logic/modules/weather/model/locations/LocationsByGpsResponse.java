/*
 * Binds the generic weather service response to LocationsByGpsRemoteResponse and reports the array
 * class and the single-element class the response works with.
 */
package com.norbevia.android.logic.modules.weather.model.locations;

import com.norbevia.android.logic.modules.weather.model.common.WeatherServiceResponse;

public class LocationsByGpsResponse extends WeatherServiceResponse<LocationsByGpsRemoteResponse> {
    @Override
    public Class<LocationsByGpsRemoteResponse[]> getResultClass() {
        return LocationsByGpsRemoteResponse[].class;
    }

    @Override
    public Class<LocationsByGpsRemoteResponse> getSimpleResultClass() {
        return LocationsByGpsRemoteResponse.class;
    }

}
