/*
 * Holds the server's reply to sign-out, which carries only a SUCCESS or ERROR type, null until
 * set.
 */
package com.norbevia.common.model.authentication.signout.remote;

public class SignOutRemoteResult {

    public enum SignOutResponseType {
        SUCCESS,
        ERROR
    };

    private SignOutResponseType viewType;

    public SignOutResponseType getViewType() {
        return viewType;
    }

    public void setViewType(SignOutResponseType viewType) {
        this.viewType = viewType;
    }
}
