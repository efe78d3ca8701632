package com.norbevia.android.ui.login.presenter.navigation.router;

import android.app.Activity;
import android.content.Intent;

/**
 * Opens the sign-in screen for a result under the request code set beforehand.
 */
public class LoginNavigator {

    public static final String ACTION_SIGN_IN = "com.norbevia.android.action.SIGN_IN";

    private int requestCode;

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    public void start(Activity activity) {
        activity.startActivityForResult(new Intent(ACTION_SIGN_IN).setPackage(activity.getPackageName()), requestCode);
    }
}
