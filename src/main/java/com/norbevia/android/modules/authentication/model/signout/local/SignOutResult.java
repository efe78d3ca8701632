/*
 * Outcome of a sign-out: an optional remote response plus a list of error codes. The list starts
 * empty, so hasErrors is false until codes are added to it or a non-empty list is set.
 */
package com.norbevia.android.modules.authentication.model.signout.local;

import com.norbevia.android.modules.authentication.model.signout.remote.SignOutRemoteResult;

import java.util.ArrayList;
import java.util.List;

public class SignOutResult {

    private SignOutRemoteResult remoteResult;
    /**
     * Starts as an empty list so a freshly created result counts as successful. The offline path
     * in SignOutAsyncTask relies on this.
     */
    private List<SignOutErrorCode> errors = new ArrayList<>();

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
