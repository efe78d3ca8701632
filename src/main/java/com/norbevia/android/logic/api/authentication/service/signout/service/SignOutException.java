package com.norbevia.android.logic.api.authentication.service.signout.service;

import com.norbevia.android.logic.api.authentication.model.signout.local.SignOutResult;

import kotlin.w.d.l_2;

public final class SignOutException extends Exception {
    /**
     * signOutResult must not be null, because its error list is read to build the message.
     */
    public SignOutException(SignOutResult signOutResult) {

        super(l_2.o("Sign out result has errors: ", kotlin.r.l_2.R(signOutResult.getErrors(), ", ", null, null, 0, null, null, 62, null)));
    }
}
