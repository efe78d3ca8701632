package com.norbevia.common.model.registration.registration.local;

/**
 * Validation failures for registration form fields, one constant per check.
 */
public enum RegistrationValidationError {
	MISSING_EMAIL,
	MISSING_EMAIL_CONFIRM,
	EMAIL_MISMATCH, // occurs when email doesnt equal email retyped
	MISSING_FIRSTNAME,
	MISSING_LASTNAME,
	MISSING_ADDRESS,
	MISSING_CITY,
	MISSING_PASSWORD,
	MISSING_CONFIRM_PASSWORD,
	PASSWORD_MISMATCH // occurs when password doesnt equal password retyped
}
