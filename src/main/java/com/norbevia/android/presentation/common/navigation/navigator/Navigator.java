package com.norbevia.android.presentation.common.navigation.navigator;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.norbevia.android.presentation.homepage.presenter.HomePageActivity;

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

    /**
     * The home screen; with clearTop the screens above it close.
     */
    public NavigationRequest navigateToHome(Activity activity, boolean clearTop) {
        Intent intent = new Intent(activity, HomePageActivity.class);
        if (clearTop) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        return new NavigationRequest(activity, intent);
    }

    /**
     * The page in the device's browser; no page of the tree reads the UA code, so it is not sent.
     */
    public NavigationRequest navigateToWebView(Activity activity, String url, String uaCode) {
        return new NavigationRequest(activity, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
