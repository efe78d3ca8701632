package com.norbevia.android.core.base.router.auth;

import android.app.Activity;
import android.content.Intent;

import com.norbevia.android.ui.login.presenter.navigation.router.LoginNavigator;

import shared.mobile.app.presentation.common.ExtraKey;

/**
 * Opens the sign-in screen for a result under the request code set beforehand, with the sign-in
 * screen's default extras once added and whether the app restarts after signing in.
 */
public class SignInLauncher {

    public static final String EXTRA_RESTART = "RESTART";

    private final Activity activity;
    private final Intent intent;
    private int requestCode;

    public SignInLauncher(Activity activity) {
        this.activity = activity;
        this.intent = new Intent(LoginNavigator.ACTION_SIGN_IN).setPackage(activity.getPackageName());
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    /**
     * The defaults of a sign-in opened from within the app: not from a deep link, no restart.
     */
    public void addDefaults() {
        intent.putExtra(ExtraKey.FROM_DEEPLINK.getKey(), false);
        intent.putExtra(EXTRA_RESTART, false);
    }

    public void setRestart(boolean restart) {
        intent.putExtra(EXTRA_RESTART, restart);
    }

    public void launch() {
        activity.startActivityForResult(intent, requestCode);
    }
}
