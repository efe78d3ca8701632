/*
 * Turns step-two password errors into a map keyed by form field, "password" or "confirmPassword",
 * with display text as values. One method maps local validation codes to localized strings; the
 * other sorts server error messages by whether their path mentions the password field. Both return
 * a new HashMap that RegistrationStep2ViewHelper reads with the same two literal keys.
 */
package com.norbevia.android.modules.register.step2.presenter.error;

import android.content.Context;

import com.norbevia.android.R;
import com.norbevia.android.modules.register.common.error.helper.RegistrationErrorHelper;
import com.norbevia.common.model.registration.registration.local.RegistrationValidationError;
import com.norbevia.common.model.registration.registration.remote.ErrorMessages;
import com.norbevia.common.util.Validation;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Step2ErrorMessageBuilder {

    private static final String DELIMITER = "\n";
    /**
     * These key strings must match the literals
     * RegistrationStep2ViewHelper.synchronizeViewFromErrors looks up, or errors will never be
     * shown.
     */
    private static final String PASSWORD = "password";
    private static final String CONFIRM_PASSWORD  = "confirmPassword";

    private Step2ErrorMessageBuilder() {

    }

    /**
     * Returns an empty map when Validation.notEmpty rejects the collection. MISSING_PASSWORD and
     * PASSWORD_MISMATCH both write the "password" key, so whichever is iterated last wins. Codes
     * not listed fall to default and add nothing.
     */
    public static Map<String, String> buildValidationErrorMessages(Collection<RegistrationValidationError> errors, Context context) {
        Map<String, String> errorMap = new HashMap<String, String>();
        if (Validation.notEmpty(errors)) {

            for (RegistrationValidationError error : errors) {

                switch (error) {

                case MISSING_PASSWORD:
                    errorMap.put(PASSWORD, context.getString(R.string.reg_st2_p_registrationstep2_txt_missing_password_error));
                    break;
                case MISSING_CONFIRM_PASSWORD:
                    errorMap.put(CONFIRM_PASSWORD, context.getString(R.string.reg_st2_p_registrationstep2_txt_missing_confirm_password_error));
                    break;
                case PASSWORD_MISMATCH:
                    errorMap.put(PASSWORD, context.getString(R.string.reg_st2_p_registrationstep2_txt_password_mismatch_error));
                    break;
                default:
                    break;
                }
            }
        }
        return errorMap;
    }

    /**
     * The path test is case-sensitive: "user.password" goes to the password key, but
     * "confirmPassword" does not contain lowercase "password" and lands under confirmPassword, as
     * does any other path. Several entries for the same key overwrite each other, so the last one
     * wins.
     */
    public static Map<String, String> createErrorsMap(List<ErrorMessages> errors) {
        Map<String, String> errorsMap = new HashMap<String, String>();
        for (ErrorMessages error : errors) {
            if (error.getPath().contains(PASSWORD)) {
                errorsMap.put(PASSWORD, RegistrationErrorHelper.getConcatenatedErrorMessages(error, DELIMITER));
            } else {
                errorsMap.put(CONFIRM_PASSWORD, RegistrationErrorHelper.getConcatenatedErrorMessages(error, DELIMITER));
            }
        }
        return errorsMap;
    }
}
