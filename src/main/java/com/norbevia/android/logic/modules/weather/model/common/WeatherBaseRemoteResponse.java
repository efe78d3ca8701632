/*
 * Base for deserialized weather service responses, carrying only an error code that Jackson fills
 * from the JSON property "code". Equality and hashing rest solely on that code, so any two
 * instances with the same code compare equal, subclasses included.
 */
package com.norbevia.android.logic.modules.weather.model.common;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

import org.a.a.b.c;

/**
 * Base of responses for weather services, with JacksonJSON annotations
 */
public class WeatherBaseRemoteResponse implements Serializable {


	@JsonProperty("code")
	public String errorCode;

	public String getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(final String errorCode) {
		this.errorCode = errorCode;
	}

	@Override
	public boolean equals(final Object other) {

		if (other instanceof WeatherBaseRemoteResponse) {
			return c.a(errorCode, ((WeatherBaseRemoteResponse) other).errorCode);
		}
		return false;
	}

	@Override
	public int hashCode() {

		int result = errorCode != null ? errorCode.hashCode() : 0;

		return result;
	}
}
