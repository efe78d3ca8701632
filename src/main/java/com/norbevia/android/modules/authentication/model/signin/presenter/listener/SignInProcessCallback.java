/*
 * Callback contract for one sign-in attempt: success, failure with its SignInResult, cancellation,
 * and a completion notice.
 */
package com.norbevia.android.modules.authentication.model.signin.presenter.listener;

import com.norbevia.android.modules.authentication.model.signin.local.SignInResult;

public interface SignInProcessCallback {

    void onSignInSuccess();

    void onSignInFailure(SignInResult signInResult);

    void onSignInCancelled();

    void onSignInComplete();
}
