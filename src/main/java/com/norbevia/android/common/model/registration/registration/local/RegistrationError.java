/*
 * Failure categories stored in RegistrationResult; any non-null value makes isSuccessful() false.
 */
package com.norbevia.android.common.model.registration.registration.local;

public enum RegistrationError {
    NETWORK_ERROR, REMOTE_ERROR;
}
