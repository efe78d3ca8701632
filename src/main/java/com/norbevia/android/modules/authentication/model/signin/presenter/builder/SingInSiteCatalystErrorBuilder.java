/*
 * Translates sign-in error codes into string keys, one key per code in the collection's iteration
 * order, using a fixed map that is filled once when the class loads. getValidationErrorKeys is the
 * only entry point and keeps no per-instance state.
 */
package com.norbevia.android.modules.authentication.model.signin.presenter.builder;

import com.norbevia.android.modules.authentication.model.signin.local.SignInErrorCode;
import com.norbevia.android.common.util.ObjectUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SingInSiteCatalystErrorBuilder {

    private static final Map<SignInErrorCode, String> VALIDATION_ERROR_MAPPING = new HashMap<SignInErrorCode, String>();
    static {
        VALIDATION_ERROR_MAPPING.put(SignInErrorCode.EMPTY_EMAIL_AND_PASSWORD_FIELDS, "profiles.required.email.and.password");
        VALIDATION_ERROR_MAPPING.put(SignInErrorCode.EMPTY_EMAIL_ADDRESS_FIELD, "profiles.required.email");
        VALIDATION_ERROR_MAPPING.put(SignInErrorCode.EMPTY_PASSWORD_FIELD, "profiles.required.password");
        VALIDATION_ERROR_MAPPING.put(SignInErrorCode.REMOTE_SERVICE_ACCESS_PROBLEM, "profiles.service.accessProblem");
        VALIDATION_ERROR_MAPPING.put(SignInErrorCode.REMOTE_SERVICE_REMOTE_ERROR, "profiles.service.remoteError");
    }

    public String[] getValidationErrorKeys(Collection<SignInErrorCode> validationErrorCodes) {
        final List<String> errorKeys = new ArrayList<String>();
        // A collection that isPresent rejects gives an empty array, not null.
        if (ObjectUtils.isPresent(validationErrorCodes)) {
            for (SignInErrorCode errorCode : validationErrorCodes) {
                // HashMap.get returns null for a code with no entry, so such a code puts a null
                // into the array. Repeated codes give repeated keys, e.g. [EMPTY_PASSWORD_FIELD,
                // EMPTY_PASSWORD_FIELD] yields "profiles.required.password" twice.
                errorKeys.add(VALIDATION_ERROR_MAPPING.get(errorCode));
            }
        }

        return errorKeys.toArray(new String[0]);
    }

}
