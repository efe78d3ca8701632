package com.norbevia.android.core.base.router.factory;

import android.app.Activity;
import android.content.Intent;

import com.norbevia.android.presentation.authentication.model.signin.presenter.FacebookConnectActivity;
import com.norbevia.android.presentation.authentication.model.signin.presenter.model.FacebookSignInModel;
import com.norbevia.android.ui.common.IntentExtraKey;
import com.norbevia.android.ui.common.navigation.action.NavigationRequest;

/**
 * Opens the Facebook connect screen for a finished Facebook login: it links the login to an
 * account, then signs in with it. The connect screen always keeps the sign-in it makes, so
 * rememberLogin asks nothing more of it.
 */
public class FacebookConnectIntentBuilder {

    public NavigationRequest create(Activity activity, FacebookSignInModel model, boolean rememberLogin) {
        Intent intent = new Intent(activity, FacebookConnectActivity.class)
                .putExtra(IntentExtraKey.FB_SIGN_IN_MODEL.getKey(), model);
        return new NavigationRequest(activity, intent);
    }
}
