package com.norbevia.android.common.model.authentication.facebook.remote;

/**
 * Error fields are inherited; signInToken stays null until set.
 */
public class CreateUserRemoteResult extends FacebookJsonErrorResults {

    private String signInToken;

    public String getSignInToken() {
        return signInToken;
    }

    public void setSignInToken(String signInToken) {
        this.signInToken = signInToken;
    }
}
