package com.norbevia.android.presentation.authentication.model.signin.presenter.view;

import com.norbevia.android.logic.api.authentication.model.signin.local.SignInResult;

/**
 * A form that signs the user in through the sign-in presenter of {@code ui.auth.signin.presenter}.
 */
public interface SignInView {

    void showLoading();

    void onSignInResult(SignInResult result);

    void onSignInCancelled();

    void onConnectCancelled();
}
