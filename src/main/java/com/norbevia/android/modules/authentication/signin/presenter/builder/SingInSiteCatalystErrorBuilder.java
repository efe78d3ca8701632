/*
 * Turns sign in error codes into analytics error keys, in the collection's iteration order, using
 * a static map that is filled once when the class loads.
 */
package com.norbevia.android.modules.authentication.signin.presenter.builder;

import com.norbevia.common.model.authentication.signin.local.SignInErrorCode;
import com.norbevia.common.util.Validation;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SingInSiteCatalystErrorBuilder {

    /**
     * Five codes have keys, and nothing changes the map after the static block.
     */
    private static final Map<SignInErrorCode, String> VALIDATION_ERROR_MAPPING = new HashMap<SignInErrorCode, String>();

    static {
        VALIDATION_ERROR_MAPPING.put(SignInErrorCode.EMPTY_EMAIL_AND_PASSWORD_FIELDS, "profiles.required.email.and.password");
        VALIDATION_ERROR_MAPPING.put(SignInErrorCode.EMPTY_EMAIL_ADDRESS_FIELD, "profiles.required.email");
        VALIDATION_ERROR_MAPPING.put(SignInErrorCode.EMPTY_PASSWORD_FIELD, "profiles.required.password");
        VALIDATION_ERROR_MAPPING.put(SignInErrorCode.REMOTE_SERVICE_ACCESS_PROBLEM, "profiles.service.accessProblem");
        VALIDATION_ERROR_MAPPING.put(SignInErrorCode.REMOTE_SERVICE_REMOTE_ERROR, "profiles.service.remoteError");
    }

    /**
     * Example: [EMPTY_PASSWORD_FIELD, REMOTE_SERVICE_REMOTE_ERROR] gives
     * {"profiles.required.password", "profiles.service.remoteError"}. A code without an entry adds
     * a null element, a duplicate code adds its key twice, and input that Validation.notEmpty
     * rejects yields an empty array.
     */
    public String[] build(Collection<SignInErrorCode> errors) {
        List<String> validationErrors = new ArrayList<String>();

        if (Validation.notEmpty(errors)) {

            for (SignInErrorCode code : errors) {
                validationErrors.add(VALIDATION_ERROR_MAPPING.get(code));
            }
        }

        return validationErrors.toArray(new String[] {});
    }
}
