/*
 * Pairs a remote sign-in result with a list of local error codes. hasErrors reports whether that
 * list has any entries.
 */
package com.norbevia.android.common.model.authentication.signin.local;

import com.norbevia.common.model.authentication.signin.remote.SignInRemoteResult;
import java.util.ArrayList;
import java.util.List;

public class SignInResult {

    private SignInRemoteResult remoteResult;
    /**
     * Starts as an empty list, so hasErrors works without a setter call. Passing null to setErrors
     * makes hasErrors throw a NullPointerException.
     */
    private List<SignInErrorCode> errors = new ArrayList<SignInErrorCode>();

    public List<SignInErrorCode> getErrors() {
        return errors;
    }

    public void setErrors(List<SignInErrorCode> errors) {
        this.errors = errors;
    }

    public final boolean hasErrors() {
        return !errors.isEmpty();
    }

    public SignInRemoteResult getRemoteResult() {
        return remoteResult;
    }

    public void setRemoteResult(SignInRemoteResult remoteResult) {
        this.remoteResult = remoteResult;
    }

}
