/*
 * Turns registration errors into string codes for tracking. Local validation errors are mapped
 * one-for-one through a fixed static table, while any non-empty set of server errors collapses
 * into a single remote-error code. Both methods return an array that is empty when their input is
 * empty.
 */
package com.norbevia.android.modules.register.common.error.builder;

import com.norbevia.common.model.registration.registration.local.RegistrationValidationError;
import com.norbevia.common.model.registration.registration.remote.ErrorMessages;
import com.norbevia.common.util.Validation;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RegistrationSiteCatalystErrorBuilder {

    /**
     * Filled once in the static block below and only read afterwards; it covers ten validation
     * errors, and any other constant looks up to null.
     */
    private static final Map<RegistrationValidationError, String> ERROR_MAPPING = new HashMap<RegistrationValidationError, String>();

    /**
     * Used for every server failure, whatever the number or content of the server messages.
     */
    private static final String SERVER_REMOTE_ERROR = "profiles.service.remoteError";

    static {
        ERROR_MAPPING.put(RegistrationValidationError.MISSING_EMAIL, "profiles.required.email");
        ERROR_MAPPING.put(RegistrationValidationError.MISSING_EMAIL_CONFIRM, "profiles.required.confirmEmail");
        ERROR_MAPPING.put(RegistrationValidationError.EMAIL_MISMATCH, "profiles.required.mismatchEmail");
        ERROR_MAPPING.put(RegistrationValidationError.MISSING_FIRSTNAME, "profiles.required.firstName");
        ERROR_MAPPING.put(RegistrationValidationError.MISSING_LASTNAME, "profiles.required.lastName");
        ERROR_MAPPING.put(RegistrationValidationError.MISSING_ADDRESS, "profiles.required.address1");
        ERROR_MAPPING.put(RegistrationValidationError.MISSING_CITY, "profiles.required.city");
        ERROR_MAPPING.put(RegistrationValidationError.MISSING_PASSWORD, "profiles.required.password");
        ERROR_MAPPING.put(RegistrationValidationError.MISSING_CONFIRM_PASSWORD, "profiles.required.confirmPassword");
        ERROR_MAPPING.put(RegistrationValidationError.PASSWORD_MISMATCH, "profiles.required.mismatchPassword");
    }

    /**
     * Output keeps the collection's iteration order, with one entry per code and duplicates kept;
     * for example [MISSING_EMAIL, EMAIL_MISMATCH] gives ["profiles.required.email",
     * "profiles.required.mismatchEmail"].
     */
    public String[] buildValidationErrors(Collection<RegistrationValidationError> errorCodes) {
        List<String> result = new ArrayList<String>();

        // When Validation.notEmpty rejects the collection the loop is skipped and a zero-length
        // array is returned.
        if (Validation.notEmpty(errorCodes)) {
            for (RegistrationValidationError errorCode : errorCodes) {
                // An error absent from the mapping contributes a null element to the returned
                // array.
                result.add(ERROR_MAPPING.get(errorCode));
            }
        }

        // Passing a zero-length array makes toArray allocate a new array sized exactly to the
        // list.
        return result.toArray(new String[]{});
    }

    /**
     * If there are any server side error messages, a single remote error code is tracked
     * to indicate that a remote call has failed.
     *
     * @param serverErrorMessages server side error messages.
     * @return an array with the remote error code if an error occurred, otherwise an empty array.
     */
    public String[] buildRemoteErrors(Collection<ErrorMessages> serverErrorMessages) {
        List<String> result = new ArrayList<String>();

        if (Validation.notEmpty(serverErrorMessages)) {
            // Added once regardless of count, so three server messages still yield a one-element
            // array.
            result.add(SERVER_REMOTE_ERROR);
        }

        return result.toArray(new String[]{});
    }
}
