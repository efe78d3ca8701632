package com.rallelio.sdk.internal.api;

/**
 * The Button API calls that report the SDK's own errors.
 */
public interface ButtonApi {

    /** Sends the text of an exception (its stack trace). */
    void logException(String exception) throws Exception;

    /** Sends the id of an error. */
    void logError(String uuid) throws Exception;
}
