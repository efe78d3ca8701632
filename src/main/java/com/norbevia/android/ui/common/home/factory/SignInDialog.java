/*
 * Builds a sign-in prompt: an alert dialog whose OK button starts the sign-in screen from the
 * given activity.
 */
package com.norbevia.android.ui.common.home.factory;

import android.app.Activity;
import android.app.AlertDialog;

import com.norbevia.android.ui.login.presenter.navigation.router.LoginNavigator;

/**
 * Offers sign-in; its button opens the sign-in screen.
 */
public class SignInDialog {

    /**
     * Returns the dialog unshown; cancelable decides whether back or an outside tap closes it.
     */
    public AlertDialog build(Activity activity, boolean cancelable) {
        return new AlertDialog.Builder(activity)
                .setMessage("Sign in to see your bookings.")
                .setCancelable(cancelable)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> new LoginNavigator().start(activity))
                .create();
    }
}
