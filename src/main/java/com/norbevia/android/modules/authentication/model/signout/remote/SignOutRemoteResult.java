/*
 * Response of the remote sign-out call, reduced to a SUCCESS or ERROR marker held in viewType. The
 * marker stays null until it is set.
 */
package com.norbevia.android.modules.authentication.model.signout.remote;

public class SignOutRemoteResult {

    private SignOutResponseType viewType;

    public SignOutResponseType getViewType() {
        return viewType;
    }

    public void setViewType(SignOutResponseType viewType) {
        this.viewType = viewType;
    }

    public enum SignOutResponseType {

        SUCCESS, ERROR;
    }

}
