/*
 * Records one sign-out attempt as a list of SignOutErrorCode values plus the remote
 * SignOutRemoteResult. An empty list means success on the local side.
 */
package com.norbevia.android.logic.api.authentication.model.signout.local;

import com.norbevia.android.logic.api.authentication.model.signout.remote.SignOutRemoteResult;

import java.util.ArrayList;
import java.util.List;

public class SignOutResult {

    /**
     * Starts empty and is handed out by reference from getErrors, so callers may add codes to it
     * directly.
     */
    private List<SignOutErrorCode> errors = new ArrayList<>();
    private SignOutRemoteResult remoteResult;

    /**
     * SignOutException builds its message from this same list, so it is meaningful only when this
     * returns true.
     */
    public boolean hasErrors() {
        return !errors.isEmpty();
    }

    public List<SignOutErrorCode> getErrors() {
        return errors;
    }

    public SignOutRemoteResult getRemoteResult() {
        return remoteResult;
    }

    public void setErrors(List<SignOutErrorCode> errors) {
        this.errors = errors;
    }

    public void setRemoteResult(SignOutRemoteResult remoteResult) {
        this.remoteResult = remoteResult;
    }
}
