/*
 * Decides what follows a finished sign-in. On success the activity closes and reports RESULT_OK to
 * the screen that opened it. A failure keeps the form open and shows either the server's global
 * error text or a generic error dialog.
 */
package com.norbevia.android.presentation.authentication.model.signin.presenter.navigation;

import android.app.Activity;

import com.norbevia.android.R;
import com.norbevia.android.logic.api.authentication.model.signin.local.SignInResult;
import com.norbevia.common.model.authentication.signin.remote.SignInRemoteResult;

import mobile.client.app.presentation.auth.signin.screen.dialog.SignInDialogs;

/**
 * Where the sign-in screen goes after a sign-in: back to the screen that asked, with RESULT_OK,
 * or, on errors, an error dialog over the form.
 */
public class SignInNavigator {

    private final Activity activity;

    public SignInNavigator(Activity activity) {
        this.activity = activity;
    }

    public void proceedAfterSignIn() {
        // The result is set before finish() so the calling screen receives RESULT_OK.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    /**
     * Success needs three things together: no local errors, a remote result, and the SUCCESS view
     * type. A result with local errors whose remote part lists global errors shows the server
     * text. A null remote part always leads to the generic dialog.
     */
    public void handleSignInResult(SignInResult result) {
        SignInRemoteResult remote = result.getRemoteResult();
        if (!result.hasErrors() && remote != null
                && remote.getViewType() == SignInRemoteResult.SignInResponseType.SUCCESS) {
            proceedAfterSignIn();
        } else if (remote != null && remote.getGlobalErrors() != null && !remote.getGlobalErrors().isEmpty()) {
            SignInDialogs.showError(activity, remote.getGlobalErrorsText());
        } else {
            SignInDialogs.showGenericError(activity);
        }
    }
}
