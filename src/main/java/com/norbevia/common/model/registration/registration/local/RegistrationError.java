/*
 * Failure kinds recorded in RegistrationResult, and any one that is set makes isRegistered false.
 */
package com.norbevia.common.model.registration.registration.local;

public enum RegistrationError {
	NETWORK_ERROR,
	REMOTE_ERROR
}
