/*
 * Checked exception with no message or state; only its type carries meaning.
 */
package com.norbevia.android.logic.api.common.service.exception;

public class VersionNotSupportedException extends Exception {}
