package com.norbevia.android.presentation.common.navigation.navigator;

import android.app.Activity;
import android.content.Intent;

import com.norbevia.android.ui.common.navigation.action.NavigationRequest;
import com.norbevia.android.ui.login.presenter.navigation.router.LoginNavigator;

import shared.mobile.app.presentation.common.ExtraKey;

/**
 * Opens the sign-in screen for a result under request code 63, the code the screens check for a
 * sign-in (result 63 signed in, 64 signed up).
 */
public class SignInNavigation {

    private static final int SIGN_IN_REQUEST_CODE = 63;

    /**
     * fromDeepLink goes to the sign-in screen as its FROM_DEEPLINK extra.
     */
    public NavigationRequest withResult(Activity activity, boolean fromDeepLink) {
        Intent intent = new Intent(LoginNavigator.ACTION_SIGN_IN).setPackage(activity.getPackageName())
                .putExtra(ExtraKey.FROM_DEEPLINK.getKey(), fromDeepLink);
        NavigationRequest request = new NavigationRequest(activity, intent);
        request.enableResult();
        request.setRequestCode(SIGN_IN_REQUEST_CODE);
        return request;
    }
}
