/*
 * Holds the remote sign-out outcome as SUCCESS or ERROR, stored in a field named viewType. It is
 * null until set.
 */
package com.norbevia.android.common.model.authentication.signout.remote;

public class SignOutRemoteResult {

    public static enum SignOutResponseType {
        SUCCESS, ERROR
    }

    private SignOutResponseType viewType;

    public SignOutResponseType getViewType() {
        return viewType;
    }

    public void setViewType(SignOutResponseType viewType) {
        this.viewType = viewType;
    }

}
