package com.norbevia.android.presentation.authentication.model.signin.presenter.handler.facebook;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.norbevia.android.presentation.authentication.model.signin.presenter.model.FacebookSignInModel;
import com.norbevia.android.presentation.authentication.model.signin.presenter.social.FacebookSignInListener;

import timber.log.Timber;

/**
 * The Facebook login button's callback: a finished login's token goes to the screen attached; a
 * cancelled or failed login leaves the screen as it is.
 */
public class FacebookHandler implements FacebookCallback<LoginResult> {

    private FacebookSignInListener listener;

    public void attach(FacebookSignInListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(LoginResult result) {
        FacebookSignInModel model = new FacebookSignInModel();
        model.setToken(result.getAccessToken().getToken());
        if (listener != null) {
            listener.signInWithFacebook(model);
        }
    }

    @Override
    public void onCancel() {
        Timber.d("Facebook login cancelled");
    }

    @Override
    public void onError(FacebookException error) {
        Timber.w(error, "Facebook login failed");
    }
}
