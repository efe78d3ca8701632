/*
 * Binds the generic service response to ClimoDataRemoteResponse, reporting its array class as the
 * result class and the plain class as the simple result class.
 */
package com.norbevia.android.logic.modules.weather.model.climo;

import com.norbevia.android.logic.modules.weather.model.common.WeatherServiceResponse;

public class ClimoDataResponse extends WeatherServiceResponse<ClimoDataRemoteResponse> {

    @Override
    public Class getResultClass() {
        return ClimoDataRemoteResponse[].class;
    }

    @Override
    public Class getSimpleResultClass() {
        return ClimoDataRemoteResponse.class;
    }
}
