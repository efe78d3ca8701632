/*
 * Immutable status code and message pair with field-by-field equality; either field may be null,
 * since equals and hashCode both go through Objects.
 */
package com.norbevia.android.presentation.web.presenter.js.googlepay.json;

import java.util.Objects;

public final class ErrorResult {

    private final String statusCode;
    private final String statusMessage;

    public ErrorResult(String statusCode, String statusMessage) {
        this.statusCode = statusCode;
        this.statusMessage = statusMessage;
    }

    public final String getStatusCode() {
        return statusCode;
    }

    public final String getStatusMessage() {
        return statusMessage;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ErrorResult)) {
            return false;
        }

        ErrorResult that = (ErrorResult) other;

        // Objects.equals treats two nulls as equal, so two results with null codes still match
        // here.
        if (!Objects.equals(this.statusCode, that.statusCode)) {
            return false;
        }
        if (!Objects.equals(this.statusMessage, that.statusMessage)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        int result = Objects.hashCode(statusCode);
        // Standard 31-multiplier combination: the code's hash times 31 plus the message's hash;
        // with both fields null the result is 0.
        result = 31 * result + Objects.hashCode(statusMessage);
        return result;
    }

    @Override
    public String toString() {
        return "ErrorResult(statusCode=" + this.statusCode + ", statusMessage=" + this.statusMessage + ')';
    }
}
