/*
 * Static helpers for the sign-in screens: close the dialog that hosts a sign-in fragment, show a
 * one-button alert, and end the Facebook SDK session when the app has no signed-in user.
 * dismissDialogAndLogOut combines two of these steps. It first closes every dialog the
 * DialogPresenter manages, then checks the stored sign-in state before any Facebook logout.
 */
package com.norbevia.android.modules.authentication.model.signin.util;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.DialogFragment;

import com.facebook.login.LoginManager;
import com.norbevia.android.R;
import com.norbevia.android.modules.authentication.model.signin.presenter.fragment.SignInFragment;
import com.norbevia.android.modules.common.presenter.dialog.AlertDialogConfig;
import com.norbevia.android.modules.common.presenter.dialog.DialogPresenter;
import com.norbevia.android.storage.UserStorage;

public final class SignInUtils {

    private SignInUtils() {
        // no instances
    }

    /**
     * Only a parent that is a DialogFragment is dismissed; a fragment placed directly in an
     * activity is left alone. dismissAllowingStateLoss lets the dismissal go ahead even after the
     * host has saved its state.
     */
    public static void dismissParentDialog(SignInFragment fragment) {
            if (fragment.getParentFragment() != null && (fragment.getParentFragment() instanceof DialogFragment)) {
                ((DialogFragment)fragment.getParentFragment()).dismissAllowingStateLoss();
            }
    }

    /**
     * Builds an alert with the shared alert title and a single OK button, and shows the caller's
     * message text as given.
     */
    public static void showAlertDialog(Activity activity, String message) {
        AlertDialogConfig alertDialogConfig = new AlertDialogConfig();
        alertDialogConfig.setTitle(activity.getString(R.string.common_alert_title));
        alertDialogConfig.setMessage(message);
        alertDialogConfig.setPositiveButton(activity.getString(R.string.btn_common_ok));

        new DialogPresenter().show(activity, alertDialogConfig);
    }

    /**
     * Logs out of Facebook only when UserStorage reports no signed-in user for this context, so a
     * user still signed in to the app keeps the Facebook session.
     */
    public static void logOutFacebookIfSignedOut(Context caller) {
        if(!UserStorage.getInstance().isSignedIn(caller)) {
            LoginManager.getInstance().logOut();
        }
    }

    public static void dismissDialogAndLogOut(Activity caller) {
        new DialogPresenter().dismissAll(caller);
        logOutFacebookIfSignedOut(caller);
    }
}
