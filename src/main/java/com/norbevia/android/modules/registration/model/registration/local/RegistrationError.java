/*
 * Local failure reasons for a registration attempt. RegistrationResult keeps one, and any non-null
 * value makes isSuccessful return false.
 */
package com.norbevia.android.modules.registration.model.registration.local;

public enum RegistrationError {
    NETWORK_ERROR, REMOTE_ERROR
}
