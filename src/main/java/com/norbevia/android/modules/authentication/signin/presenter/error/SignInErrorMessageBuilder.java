/*
 * Builds one user-facing text from a SignInResult's error codes. Each empty-field code maps to a
 * localized string resource, the remote error code pulls the server's messages from the
 * SignInRemoteResult, and all messages are joined with newlines. The class is static only and
 * holds no state.
 */
package com.norbevia.android.modules.authentication.signin.presenter.error;

import android.content.Context;

import com.norbevia.android.R;
import com.norbevia.common.model.authentication.signin.local.SignInErrorCode;
import com.norbevia.common.model.authentication.signin.local.SignInResult;
import com.norbevia.common.model.authentication.signin.remote.SignInRemoteResult;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Builder utility used to consolidate and display the various sign in error messages.
 * 
 */
public final class SignInErrorMessageBuilder {

    /**
     * Private constructor utility class.
     */
    private SignInErrorMessageBuilder() {

    }

    /**
     * Messages keep the order of getErrors(). REMOTE_SERVICE_ACCESS_PROBLEM and any other code
     * without a case add nothing, so a result holding only such codes gives an empty string. A
     * repeated REMOTE_SERVICE_REMOTE_ERROR adds the remote messages again.
     */
    public static String build(final Context aContext, final SignInResult aSignInResult) {
        List<String> errorMessages = new ArrayList<String>();

        // Process all the discovered errors
        for (SignInErrorCode errorCode : aSignInResult.getErrors()) {
            switch (errorCode) {
            case EMPTY_EMAIL_ADDRESS_FIELD:
                errorMessages.add(aContext.getString(R.string.msg_sign_in_empty_email_address_message));
                break;
            case EMPTY_PASSWORD_FIELD:
                errorMessages.add(aContext.getString(R.string.msg_sign_in_empty_password_message));
                break;
            case EMPTY_EMAIL_AND_PASSWORD_FIELDS:
                errorMessages.add(aContext.getString(R.string.msg_sign_in_empty_email_password_message));
                break;
            case REMOTE_SERVICE_REMOTE_ERROR:
                errorMessages.addAll(buildRemoteErrorMessage(aSignInResult));
                break;
            default:
                break;
            }
        }

        // Join the error messages, separated by newline characters
        StringBuilder errorMessageBuilder = new StringBuilder();
        Iterator<String> errorMessageIterator = errorMessages.iterator();
        // The separator is added only when another message follows, so three messages "A", "B",
        // "C" give "A\nB\nC" with no trailing newline.
        while (errorMessageIterator.hasNext()) {
            errorMessageBuilder.append(errorMessageIterator.next());

            if (errorMessageIterator.hasNext()) {
                errorMessageBuilder.append("\n");
            }

        }

        return errorMessageBuilder.toString();
    }

    /**
     * Collects the global errors first, then the email error, then the password error, skipping
     * null or empty values. Nothing is collected when the result reports no errors.
     */
    private static List<String> buildRemoteErrorMessage(final SignInResult aSignInResult) {
        List<String> errorMessages = new ArrayList<String>();

        if (aSignInResult.hasErrors()) {

            SignInRemoteResult remoteResult = aSignInResult.getRemoteResult();

            // Add the general errors (if any)
            if ((remoteResult.getGlobalErrors() != null) && (remoteResult.getGlobalErrors().size() != 0)) {
                errorMessages.addAll(remoteResult.getGlobalErrors());
            }

            // Also add the email address specific errors
            if ((remoteResult.getEmailError() != null) && (!"".equals(remoteResult.getEmailError()))) {
                errorMessages.add(remoteResult.getEmailError());
            }

            // Also add the password specific errors
            if ((remoteResult.getPasswordError() != null) && (!"".equals(remoteResult.getPasswordError()))) {
                errorMessages.add(remoteResult.getPasswordError());
            }

        }

        return errorMessages;
    }
}
