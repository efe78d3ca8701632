/*
 * Serves as a Facebook login callback. onSuccess wraps the access token in a new model and hands
 * it to the view's presenter to sign in. A cancelled login does nothing, and an error hides the
 * view's progress and closes the view.
 */
package com.norbevia.android.presentation.authentication.model.signin.presenter.handler.facebook;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.norbevia.android.presentation.authentication.model.signin.presenter.listener.SignInView;
import com.norbevia.android.presentation.authentication.model.signin.presenter.model.FacebookSignInModel;

/**
 * Signs in with the token of a finished Facebook login; a failed login shows the generic error.
 */
public class FacebookSignInCallback implements FacebookCallback<LoginResult> {

    private final SignInView view;

    public FacebookSignInCallback(SignInView view) {
        this.view = view;
    }

    @Override
    public void onSuccess(LoginResult result) {
        FacebookSignInModel model = new FacebookSignInModel();
        model.setToken(result.getAccessToken().getToken());
        view.getPresenter().signInWithFacebook(model);
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onError(FacebookException error) {
        // Unlike a cancel, which leaves the screen as it is, an error also closes the view.
        view.hideProgressAndClose();
    }
}
