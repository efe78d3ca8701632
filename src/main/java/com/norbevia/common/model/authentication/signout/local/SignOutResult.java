/*
 * Outcome of a sign-out attempt, pairing the server's reply with a list of local error codes. The
 * list starts empty and mutable, so codes can be added through getErrors, and hasErrors turns true
 * once any code is present.
 */
package com.norbevia.common.model.authentication.signout.local;

import com.norbevia.common.model.authentication.signout.remote.SignOutRemoteResult;

import java.util.ArrayList;
import java.util.List;

public class SignOutResult {

    private SignOutRemoteResult remoteResult;
    private List<SignOutErrorCode> errors = new ArrayList<SignOutErrorCode>();

    public List<SignOutErrorCode> getErrors() {
        return errors;
    }

    public void setErrors(List<SignOutErrorCode> errors) {
        this.errors = errors;
    }

    public boolean hasErrors() {
        return !errors.isEmpty();
    }

    public SignOutRemoteResult getRemoteResult() {
        return remoteResult;
    }

    public void setRemoteResult(SignOutRemoteResult remoteResult) {
        this.remoteResult = remoteResult;
    }


}
