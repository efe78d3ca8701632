/*
 * Service response whose result is an array of remote weather objects and whose error type is
 * WeatherErrors. Subclasses supply both the array class and the element class, and the raw JSON
 * text can be kept beside the result.
 */
package com.norbevia.android.modules.weather.model.common;

import com.norbevia.android.logic.api.weather.model.common.WeatherBaseRemoteResponse;
import com.norbevia.android.modules.common.model.response.ServiceResponse;

public abstract class WeatherServiceResponse<R extends WeatherBaseRemoteResponse>
        extends ServiceResponse<R[], WeatherErrors> {

    private String jsonResult;

    public abstract Class<R[]>  getResultClass();
    public abstract Class<R> getSimpleResultClass();

    /**
     * Returns the first array element, so a null or empty result throws instead of returning null.
     */
    public R getSimpleResult() {
        return getResult()[0];
    }

    public String getJsonResult() {
        return jsonResult;
    }

    public void setJsonResult(String jsonResult) {
        this.jsonResult = jsonResult;
    }

}
