package com.norbevia.logic.common.remote.exception;

/**
 * Thrown when the server no longer supports this version of the program (the same condition as
 * the API layer's exception of this name). A server reply that rejects the version carries the
 * title and message of the dialog that asks the user to update; both are null when none came.
 */
public class VersionNotSupportedException
        extends com.norbevia.android.logic.api.common.service.exception.VersionNotSupportedException {

    private final String title;
    private final String message;

    public VersionNotSupportedException() {
        this(null, null);
    }

    public VersionNotSupportedException(String title, String message) {
        this.title = title;
        this.message = message;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public String getMessage() {
        return message;
    }
}
