/*
 * Mirrors the sign-in result for sign-out: a remote result plus a list of error codes. hasErrors
 * is true only when that list has entries.
 */
package com.norbevia.android.common.model.authentication.signout.local;

import com.norbevia.android.common.model.authentication.signout.remote.SignOutRemoteResult;

import java.util.ArrayList;
import java.util.List;

public class SignOutResult {

    private SignOutRemoteResult remoteResult;
    /**
     * Empty by default, so a fresh result reports no errors. Setting it to null makes hasErrors
     * fail with a NullPointerException.
     */
    private List<SignOutErrorCode> errors = new ArrayList<SignOutErrorCode>();

    public List<SignOutErrorCode> getErrors() {
        return errors;
    }

    public void setErrors(List<SignOutErrorCode> errors) {
        this.errors = errors;
    }

    public final boolean hasErrors() {
        return !errors.isEmpty();
    }

    public SignOutRemoteResult getRemoteResult() {
        return remoteResult;
    }

    public void setRemoteResult(SignOutRemoteResult remoteResult) {
        this.remoteResult = remoteResult;
    }

}
