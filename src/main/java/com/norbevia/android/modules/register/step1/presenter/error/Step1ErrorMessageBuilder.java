package com.norbevia.android.modules.register.step1.presenter.error;

import android.content.Context;

import com.norbevia.android.R;
import com.norbevia.android.modules.register.common.error.helper.RegistrationErrorHelper;
import com.norbevia.common.model.registration.registration.local.RegistrationValidationError;
import com.norbevia.common.model.registration.registration.remote.ErrorMessages;
import com.norbevia.common.util.Validation;

import java.util.Collection;
import java.util.List;

/**
 * Builds the newline-separated error text shown for the first registration step.
 */
public final class Step1ErrorMessageBuilder {

    private static final String EMPTY_STRING = "";
    private static final String DELIMITER = "\n";

    private Step1ErrorMessageBuilder() {
    }

    /**
     * Builds a string containing human readable error.
     *
     * @param validationErrors the {@link Collection} of validation errors
     * @param context          the context used to resolve the error strings
     * @return the content of the local validation error dialog
     */
    public static String buildErrorMessages(Collection<RegistrationValidationError> validationErrors, Context context) {

        StringBuilder validationErrorMessages = new StringBuilder();

        if (Validation.notEmpty(validationErrors)) {
            // i counts only the messages appended so far, so the first appended message gets no
            // leading newline.
            int i = 0;
            for (RegistrationValidationError error : validationErrors) {
                // Errors without a case add nothing and do not advance i. For example,
                // MISSING_EMAIL, MISSING_PASSWORD, MISSING_CITY gives "<email text>\n<city text>".
                switch (error) {

                    case MISSING_EMAIL:
                        validationErrorMessages.append(getDelimiter(i++)).append(context.getString(R.string.reg_st1_p_registrationstep1_txt_missing_email_error));
                        break;

                    case MISSING_EMAIL_CONFIRM:
                        validationErrorMessages.append(getDelimiter(i++)).append(context.getString(R.string.reg_st1_p_registrationstep1_txt_missing_email_confirm_error));
                        break;

                    case EMAIL_MISMATCH:
                        validationErrorMessages.append(getDelimiter(i++)).append(context.getString(R.string.reg_st1_p_registrationstep1_txt_email_mismatch_error));
                        break;

                    case MISSING_FIRSTNAME:
                        validationErrorMessages.append(getDelimiter(i++)).append(context.getString(R.string.reg_st1_p_registrationstep1_txt_missing_first_name_error));
                        break;

                    case MISSING_LASTNAME:
                        validationErrorMessages.append(getDelimiter(i++)).append(context.getString(R.string.reg_st1_p_registrationstep1_txt_missing_last_name_error));
                        break;

                    case MISSING_ADDRESS:
                        validationErrorMessages.append(getDelimiter(i++)).append(context.getString(R.string.reg_st1_p_registrationstep1_txt_missing_address_error));
                        break;

                    case MISSING_CITY:
                        validationErrorMessages.append(getDelimiter(i++)).append(context.getString(R.string.reg_st1_p_registrationstep1_txt_missing_city_error));
                        break;

                    // Password-related errors are not shown by this builder.
                    default:
                        break;
                }
            }
        }

        return validationErrorMessages.toString();
    }

    /**
     * Returns all the error messages built based on the server side data.
     *
     * @param serverErrorMessages server error messages
     * @return {@link String} containing the human readable error messages, or null if there are none
     */
    public static String getGlobalErrorMessage(List<ErrorMessages> serverErrorMessages) {
        // Returns null, not "", for a null or empty list. A non-empty list whose entries hold no
        // messages gives "".
        String error = null;

        if (Validation.notEmpty(serverErrorMessages)) {
            error = concatenateErrors(serverErrorMessages, DELIMITER);
        }

        return error;
    }

    /**
     * Creates an error message from all server errors
     *
     * @param validationErrorsList the list of server errors
     * @param delimiter            the delimiter string
     * @return concatenated error messages received from the server
     */
    private static String concatenateErrors(List<ErrorMessages> validationErrorsList, String delimiter) {
        StringBuilder errorMessages = new StringBuilder();
        for (ErrorMessages error : validationErrorsList) {
            // A group with no messages adds nothing, and no delimiter is added for it.
            errorMessages.append(errorMessages.length() > 0 ? delimiter : EMPTY_STRING)
                    .append(RegistrationErrorHelper.getConcatenatedErrorMessages(error, delimiter));
        }
        return errorMessages.toString();
    }

    /**
     * Returns the delimiter string.
     *
     * @param i the counter (if 0 - returns empty string).
     * @return the delimiter string
     */
    private static String getDelimiter(int i) {
        // With i 0 it returns "", and with any other value a newline.
        return i == 0 ? EMPTY_STRING : DELIMITER;
    }
}
