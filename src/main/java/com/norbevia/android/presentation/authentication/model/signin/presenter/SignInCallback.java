package com.norbevia.android.presentation.authentication.model.signin.presenter;

import com.norbevia.android.logic.api.authentication.model.signin.local.SignInResult;

/**
 * Receives the outcome of a sign-in request.
 */
public interface SignInCallback {

    void onSignInResult(SignInResult result);

    void onSignInError();
}
