/*
 * Typed weather service response for ClimoDataRemoteResponse that reports two class tokens: the
 * array type for a result holding several items, and the element type for a single item.
 */
package com.norbevia.android.modules.weather.model.climo;

import com.norbevia.android.logic.api.weather.model.climo.ClimoDataRemoteResponse;
import com.norbevia.android.modules.weather.model.common.WeatherServiceResponse;

/**
 * Response POJO representing API response holding an array of ClimoDataRemoteResponse
 */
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
