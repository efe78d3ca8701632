package com.norbevia.android.logic.api.authentication.model.signin.local;

import com.norbevia.common.model.authentication.signin.remote.SignInRemoteResult;
import java.util.ArrayList;
import java.util.List;

public class SignInResult {

    /**
     * Starts empty, so hasErrors is false until a code is added.
     */
    private List<SignInErrorCode> errors = new ArrayList<>();
    private SignInRemoteResult remoteResult;
    /**
     * Set separately from the error list, so having errors does not by itself turn this on.
     */
    private boolean showError;

    public boolean hasErrors() {
        return !errors.isEmpty();
    }

    /**
     * Returns the live list, so adding to it directly changes hasErrors.
     */
    public List<SignInErrorCode> getErrors() {
        return errors;
    }

    public SignInRemoteResult getRemoteResult() {
        return remoteResult;
    }

    public boolean isShowError() {
        return showError;
    }

    /**
     * Must not be null, because hasErrors calls isEmpty on this list.
     */
    public void setErrors(List<SignInErrorCode> errors) {
        this.errors = errors;
    }

    public void setRemoteResult(SignInRemoteResult remoteResult) {
        this.remoteResult = remoteResult;
    }

    public void setShowError(boolean showError) {
        this.showError = showError;
    }
}
