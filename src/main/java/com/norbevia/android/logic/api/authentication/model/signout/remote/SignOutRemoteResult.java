/*
 * Wraps the remote sign-out response type, SUCCESS or ERROR, in a field named viewType. The field
 * stays null until it is set.
 */
package com.norbevia.android.logic.api.authentication.model.signout.remote;

/**
 * enum SignOutResponseType {"SUCCESS", "ERROR"}
 */
public class SignOutRemoteResult {

    public enum SignOutResponseType {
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
