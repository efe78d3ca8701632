/*
 * Outcome of one sign-in attempt: a list of error codes, where an empty list means success, plus
 * the remote result when one was set.
 */
package com.norbevia.android.modules.authentication.model.signin.local;

import com.norbevia.common.model.authentication.signin.remote.SignInRemoteResult;

import java.util.ArrayList;
import java.util.List;

public class SignInResult {
    /**
     * Starts empty, so a fresh result reports no errors; callers add codes through getErrors,
     * which returns this same list.
     */
    private List<SignInErrorCode> errors = new ArrayList<>();
    private SignInRemoteResult remoteResult;

    public List<SignInErrorCode> getErrors() {
        return errors;
    }

    public void setErrors(List<SignInErrorCode> errors) {
        this.errors = errors;
    }

    public boolean hasErrors() {
        return !errors.isEmpty();
    }

    public SignInRemoteResult getRemoteResult() {
        return remoteResult;
    }

    public void setRemoteResult(SignInRemoteResult remoteResult) {
        this.remoteResult = remoteResult;
    }

}
