package com.norbevia.android.presentation.authentication.model.signin.presenter.listener;

import com.norbevia.android.logic.api.authentication.model.signin.local.SignInResult;

/**
 * Told how a sign-in started from a form ended.
 */
public interface SignInListener {

    void handleResult(SignInResult result);

    void handleCancel();
}
