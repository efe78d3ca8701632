package com.norbevia.logic.common.remote.exception;

/**
 * Thrown when the server no longer supports this version of the program; only the type signals
 * the condition (the same condition as the API layer's exception of this name).
 */
public class VersionNotSupportedException
        extends com.norbevia.android.logic.api.common.service.exception.VersionNotSupportedException {}
