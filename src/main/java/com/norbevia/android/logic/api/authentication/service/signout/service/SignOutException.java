/*
 * Checked exception whose message lists the error codes of a SignOutResult.
 */
package com.norbevia.android.logic.api.authentication.service.signout.service;

import com.norbevia.android.logic.api.authentication.model.signout.local.SignOutResult;

import kotlin.jvm.internal.Intrinsics;

public final class SignOutException extends Exception {
    public SignOutException(SignOutResult signOutResult) {

        // Joins the codes with a comma and a space, with no prefix, suffix or limit. For example,
        // one code gives "Sign out result has errors: REMOTE_SERVICE_ACCESS_PROBLEM".
        super(Intrinsics.stringPlus("Sign out result has errors: ", kotlin.collections.CollectionsKt.joinToString(signOutResult.getErrors(), ", ", "", "", -1, "...", null)));
    }
}
