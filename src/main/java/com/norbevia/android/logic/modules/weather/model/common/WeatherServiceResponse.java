/*
 * Generic service response whose result is an array of remote responses, with the raw JSON text
 * kept alongside. Subclasses name the concrete classes because R is erased at runtime.
 */
package com.norbevia.android.logic.modules.weather.model.common;

import com.norbevia.android.common.model.common.response.ServiceResponse;

/**
 * Response returned by any weather service with common functionality
 */
public abstract class WeatherServiceResponse<R extends WeatherBaseRemoteResponse> extends ServiceResponse<R[], WeatherErrors> {

	private String jsonResult;

	public R getSimpleResult() {
		// Throws ArrayIndexOutOfBoundsException if the result array is empty.
		return this.getResult()[0];
	}

	public abstract Class<R[]> getResultClass();

	public abstract Class<R> getSimpleResultClass();

	public String getJsonResult() {
		return jsonResult;
	}

	public void setJsonResult(final String jsonResult) {
		this.jsonResult = jsonResult;
	}
}
