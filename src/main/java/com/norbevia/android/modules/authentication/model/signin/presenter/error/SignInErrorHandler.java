/*
 * Turns a failed SignInResult into user-facing output. getErrorMessage maps each error code to a
 * localized string, uses collectRemoteErrors to expand the remote-error code into the server's own
 * messages, and joins the results with newlines. showErrors then shows either the
 * service-unavailable dialog or an alert carrying that joined text, and in the alert case it also
 * marks both input fields with the error background. All members are static, and the private
 * constructor prevents instances.
 */
package com.norbevia.android.modules.authentication.model.signin.presenter.error;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;

import com.norbevia.android.R;
import com.norbevia.android.modules.authentication.model.signin.local.SignInErrorCode;
import com.norbevia.android.modules.authentication.model.signin.local.SignInResult;
import com.norbevia.common.model.authentication.signin.remote.SignInRemoteResult;
import com.norbevia.android.modules.authentication.signin.view.SignInView;
import com.norbevia.android.modules.common.presenter.dialog.AlertDialogConfig;
import com.norbevia.android.modules.common.presenter.dialog.DialogPresenter;
import com.norbevia.android.util.DeviceUtils;
import com.norbevia.android.common.util.ObjectUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class SignInErrorHandler {

    private SignInErrorHandler() {

    }

    public static String getErrorMessage(Context context, SignInResult signInResult) {
        List<String> errorMessages = new ArrayList<String>();
        // getErrors() is iterated without a check, so it must be non-null here; showErrors only
        // calls this after isPresent accepts the list.
        for (SignInErrorCode errorCode : signInResult.getErrors()) {
            switch (errorCode) {
                case EMPTY_EMAIL_AND_PASSWORD_FIELDS:
                    errorMessages.add(context.getString(R.string.msg_sign_in_empty_email_password_message));
                    break;
                case EMPTY_EMAIL_ADDRESS_FIELD:
                    errorMessages.add(context.getString(R.string.msg_sign_in_empty_email_address_message));
                    break;
                case EMPTY_PASSWORD_FIELD:
                    errorMessages.add(context.getString(R.string.msg_sign_in_empty_password_message));
                    break;
                case REMOTE_SERVICE_REMOTE_ERROR:
                    List<String> remoteErrors = collectRemoteErrors(signInResult);
                    errorMessages.addAll(remoteErrors);
                    break;
                // REMOTE_SERVICE_ACCESS_PROBLEM and any other unlisted code add no text;
                // showErrors handles the access problem with its own dialog.
                default:
                    break;
            }

        }

        // Messages are joined with a newline between them and none at the end, e.g. ["Enter
        // email", "Bad password"] becomes "Enter email\nBad password"; an empty list yields an
        // empty string.
        final StringBuilder builder = new StringBuilder();
        Iterator<String> iterator = errorMessages.iterator();
        while (iterator.hasNext()) {
            builder.append(iterator.next());
            if (iterator.hasNext()) {
                builder.append("\n");
            }
        }

        return builder.toString();

    }

    public static void showErrors(SignInView view, SignInResult signInResult, Activity activity) {
        Resources resources = activity.getResources();

        if (ObjectUtils.isPresent(signInResult.getErrors())) {
            // The access problem takes precedence: when it is present, only the
            // service-unavailable dialog is shown, even if field errors are also in the list.
            if (signInResult.getErrors().contains(SignInErrorCode.REMOTE_SERVICE_ACCESS_PROBLEM)) {
                new DialogPresenter().showServiceUnavailableDialog(activity);

            } else {
                AlertDialogConfig alertDialogConfig = new AlertDialogConfig();
                alertDialogConfig.setTitle(resources.getString(R.string.common_alert_title));
                alertDialogConfig.setMessage(getErrorMessage(activity, signInResult));
                alertDialogConfig.setPositiveButtonText(resources.getString(R.string.btn_common_ok));
                new DialogPresenter().showAlertDialog(activity, alertDialogConfig);
                // view is optional; with a null view the alert still appears but no field is
                // marked.
                if (view != null) {
                    DeviceUtils.setBackgroundResource(view.getEmailAddressPromptEditText(), R.drawable.login_p_input_error);
                    DeviceUtils.setBackgroundResource(view.getPasswordPromptEditText(), R.drawable.login_p_input_error);
                }
            }
        }
    }

    private static List<String> collectRemoteErrors(SignInResult signInResult) {
        List<String> errorMessages = new ArrayList<String>();
        SignInRemoteResult remoteResult = signInResult.getRemoteResult();
        // The result lists global errors first, then the email error, then the password error, and
        // null or empty entries are skipped. getRemoteResult() is dereferenced directly, so a
        // remote error code must come with a remote result.
        if (remoteResult.getGlobalErrors() != null && remoteResult.getGlobalErrors().size() != 0) {
            errorMessages.addAll(remoteResult.getGlobalErrors());
        }

        if (remoteResult.getEmailError() != null && !"".equals(remoteResult.getEmailError())) {
            errorMessages.add(remoteResult.getEmailError());
        }

        if (remoteResult.getPasswordError() != null && !"".equals(remoteResult.getPasswordError())) {
            errorMessages.add(remoteResult.getPasswordError());
        }

        return errorMessages;
    }

}
