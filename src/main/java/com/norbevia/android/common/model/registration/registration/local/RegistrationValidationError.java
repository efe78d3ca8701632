/*
 * Field-level failures for the registration form, covering missing fields and mismatched email or
 * password confirmations.
 */
package com.norbevia.android.common.model.registration.registration.local;

public enum RegistrationValidationError {
    MISSING_EMAIL, MISSING_EMAIL_CONFIRM, EMAIL_MISMATCH,
    MISSING_FIRSTNAME, MISSING_LASTNAME,
    MISSING_ADDRESS, MISSING_CITY,
    MISSING_PASSWORD, MISSING_CONFIRM_PASSWORD, PASSWORD_MISMATCH;
}
