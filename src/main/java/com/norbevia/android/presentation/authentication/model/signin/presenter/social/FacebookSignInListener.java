package com.norbevia.android.presentation.authentication.model.signin.presenter.social;

import com.norbevia.android.presentation.authentication.model.signin.presenter.model.FacebookSignInModel;

/**
 * Told of a finished Facebook login, to sign in with its token.
 */
public interface FacebookSignInListener {

    void signInWithFacebook(FacebookSignInModel request);
}
