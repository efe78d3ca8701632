/*
 * Field-level validation failures for the registration form: missing required values and
 * mismatched confirmation entries for email and password.
 */
package com.norbevia.android.modules.registration.model.registration.local;

public enum RegistrationValidationError {
    MISSING_EMAIL,
    MISSING_EMAIL_CONFIRM,
    EMAIL_MISMATCH,
    MISSING_FIRSTNAME,
    MISSING_LASTNAME,
    MISSING_ADDRESS,
    MISSING_CITY,
    MISSING_PASSWORD,
    MISSING_CONFIRM_PASSWORD,
    PASSWORD_MISMATCH
}
