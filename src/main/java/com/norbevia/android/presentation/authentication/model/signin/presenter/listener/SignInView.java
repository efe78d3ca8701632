/*
 * Callbacks the sign-in presenter uses to drive its screen: progress display, closing, pre-filled
 * credentials, the profile picture and a hand-off to Facebook connect.
 */
package com.norbevia.android.presentation.authentication.model.signin.presenter.listener;

import com.norbevia.android.presentation.authentication.model.signin.presenter.model.FacebookSignInModel;

import mobile.client.app.presentation.auth.signin.screen.SignInPresenter;

/**
 * The sign-in screen as its presenter sees it.
 */
public interface SignInView {

    void showProgress();

    void hideProgress();

    void hideProgressAndClose();

    void onSignInCompleted();

    /**
     * May return null: the progress-only view built by the embedded sign-in presenter returns null
     * here.
     */
    SignInPresenter getPresenter();

    void fillCredentials(String username, String password);

    void showProfilePicture(String pictureUrl);

    void showFacebookConnect(FacebookSignInModel model);
}
