package com.norbevia.android.core.base.router.auth;

import android.app.Activity;
import android.content.Intent;

import com.norbevia.android.ui.login.presenter.navigation.router.LoginNavigator;

/**
 * Opens the sign-in screen (the built LoginNavigator's sign-in action) from a screen, for a result
 * under the request code set.
 */
public class SignInLauncher {

    private final Activity activity;
    private final Intent intent = new Intent(LoginNavigator.ACTION_SIGN_IN);
    private int requestCode;

    public SignInLauncher(Activity activity) {
        this.activity = activity;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    /**
     * The sign-in screen of this app, not of another that takes the action.
     */
    public void addDefaults() {
        intent.setPackage(activity.getPackageName());
    }

    /**
     * A sign-in screen already open is brought back to the top and starts over, rather than a
     * second one opening above it.
     */
    public void setRestart(boolean restart) {
        if (restart) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
    }

    public void launch() {
        activity.startActivityForResult(intent, requestCode);
    }
}
