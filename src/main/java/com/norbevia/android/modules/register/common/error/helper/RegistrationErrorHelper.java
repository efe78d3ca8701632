package com.norbevia.android.modules.register.common.error.helper;

import com.norbevia.common.model.registration.registration.remote.ErrorMessage;
import com.norbevia.common.model.registration.registration.remote.ErrorMessages;
import com.norbevia.common.util.Validation;

import java.util.List;

/**
 * Static helpers for server-side registration errors.
 */
public final class RegistrationErrorHelper {

    private static final String EMPTY_STRING = "";
    private static final String CONFIRM_PASSWORD = "confirmPassword";
    private static final String PASSWORD = "password";

    private RegistrationErrorHelper() {
    }

    /**
     * This method checks whether there are errors in the first page of the registration form,
     * i.e. errors whose path refers to neither the password nor the password confirmation.
     *
     * @param registrationErrors the server side registration errors
     * @return true if at least one error belongs to the first page
     */
    public static boolean hasFirstPageErrors(List<ErrorMessages> registrationErrors) {
        // Each error's path must be non-null. A null or empty list gives false.
        boolean firstPageErrorExists = false;
        if (Validation.notEmpty(registrationErrors)) {
            for (ErrorMessages error : registrationErrors) {
                String path = error.getPath();
                // Both checks are needed because contains() is case-sensitive. "confirmPassword"
                // does not contain "password", so without the second check it would count as a
                // first-page error.
                if (!path.contains(PASSWORD) && !path.contains(CONFIRM_PASSWORD)) {
                    //we've encountered an error that's on the first page
                    firstPageErrorExists = true;
                    break;
                }
            }
        }
        return firstPageErrorExists;
    }


    /**
     * {@link ErrorMessages} wrap a list of {@link ErrorMessage}s.
     * We build the complete error message by traversing through {@link ErrorMessage} list and concatenating {@link ErrorMessage#getErrorMessage()}
     * to the final error message
     *
     * @param errorMessages the {@link ErrorMessages}
     * @param delimiter     the delimiter between the error messages
     * @return the concatenated error messages
     */
    public static String getConcatenatedErrorMessages(ErrorMessages errorMessages, String delimiter) {
        StringBuilder concatenatedErrorMessages = new StringBuilder();
        // A null wrapper or a null or empty message list yields "".
        List<ErrorMessage> errorMessageList = errorMessages != null ? errorMessages.getErrorMessages() : null;

        if (Validation.notEmpty(errorMessageList)) {
            for (ErrorMessage errorMessage : errorMessageList) {
                // The delimiter goes only between messages. For example, "a" and "b" with ", "
                // give "a, b", with no leading delimiter.
                concatenatedErrorMessages.append((concatenatedErrorMessages.length() > 0 ? delimiter : EMPTY_STRING))
                        .append(errorMessage.getErrorMessage());
            }
        }

        return concatenatedErrorMessages.toString();
    }

}
