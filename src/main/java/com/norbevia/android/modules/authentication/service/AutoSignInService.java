/*
 * Signs a user in again by passing the auto sign-in model to a SignInExecutor and returning its
 * result unchanged; one shared instance serves all callers.
 */
package com.norbevia.android.modules.authentication.service;

import android.content.Context;

import com.norbevia.android.modules.authentication.model.signin.local.SignInResult;
import com.norbevia.android.modules.authentication.remote.signin.executor.SignInExecutor;
import com.norbevia.common.model.authentication.signin.local.AutoSignInModel;
import com.norbevia.logic.common.remote.exception.VersionNotSupportedException;

/**
 * Signs a user in again with the login token of an earlier sign-in.
 */
public final class AutoSignInService {

    private static final AutoSignInService INSTANCE = new AutoSignInService();

    private AutoSignInService() {
    }

    public static AutoSignInService getInstance() {
        return INSTANCE;
    }

    public SignInResult autoSignIn(Context context, AutoSignInModel model) throws VersionNotSupportedException {
        // Each call makes a new executor, and an unsupported app version surfaces as
        // VersionNotSupportedException.
        return new SignInExecutor().execute(model);
    }
}
