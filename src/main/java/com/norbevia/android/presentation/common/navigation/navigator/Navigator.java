package com.norbevia.android.presentation.common.navigation.navigator;

import android.app.Activity;
import android.content.Intent;

import com.norbevia.android.ui.common.navigation.action.NavigationRequest;

/**
 * Opens the app's screens from an activity.
 */
public class Navigator {

    private static final String SIGN_UP_SCREEN =
            "com.norbevia.android.modules.tablet.authentication.signup.presenter.TabletSignUpActivity";

    /**
     * The sign-up screen, opened plainly.
     */
    public NavigationRequest toSignUp(Activity activity) {
        return new NavigationRequest(activity, new Intent().setClassName(activity, SIGN_UP_SCREEN));
    }
}
