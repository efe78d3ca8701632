/*
 * Binds the generic weather service response to DailyForecastRemoteResponse by reporting both the
 * array class and the single-element class of that result type.
 */
package com.norbevia.android.logic.modules.weather.model.forecasts;

import com.norbevia.android.logic.modules.weather.model.common.WeatherServiceResponse;

public class DailyForecastResponse extends WeatherServiceResponse<DailyForecastRemoteResponse> {

    @Override
    public Class<DailyForecastRemoteResponse[]> getResultClass() {
        // The array form is kept apart from the element form, because generic type erasure leaves
        // the superclass no way to obtain either class object by itself.
        return DailyForecastRemoteResponse[].class;
    }

    @Override
    public Class<DailyForecastRemoteResponse> getSimpleResultClass() {
        return DailyForecastRemoteResponse.class;
    }
}
