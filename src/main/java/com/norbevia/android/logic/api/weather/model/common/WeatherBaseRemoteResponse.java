/*
 * Base response that holds only the error code from a remote weather reply, with equality and
 * hashing based on that code alone.
 */
package com.norbevia.android.logic.api.weather.model.common;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

import org.apache.commons.lang3.ObjectUtils;

public class WeatherBaseRemoteResponse implements Serializable {

    /**
     * Bound to the JSON key "code"; stays null when the key is absent from the reply.
     */
    @JsonProperty("code")
    private String errorCode;

    @Override
    public boolean equals(final Object obj) {
        boolean isEqual = false;
        // instanceof lets any subclass instance compare equal when its code matches, and two null
        // codes match each other.
        if (obj instanceof WeatherBaseRemoteResponse) {
            WeatherBaseRemoteResponse weatherResult = (WeatherBaseRemoteResponse) obj;
            isEqual = ObjectUtils.equals(this.errorCode, weatherResult.errorCode);
        }
        return isEqual;
    }

    public String getErrorCode() {
        return errorCode;
    }

    @Override
    public int hashCode() {
        return errorCode != null ? errorCode.hashCode() : 0;
    }

    public void setErrorCode(final String errorCode) {
        this.errorCode = errorCode;
    }
}
