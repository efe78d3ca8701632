package com.norbevia.android.feature.common.activity;

import android.app.Activity;

import com.norbevia.android.ui.login.presenter.navigation.router.LoginNavigator;

/**
 * Opens the sign-in screen from a screen that does not wait for its result.
 */
public final class SignInLauncher {

    private SignInLauncher() {
    }

    public static void launch(Activity activity) {
        new LoginNavigator().start(activity);
    }
}
