/*
 * Pairs a sign-in token with the error fields inherited from FacebookJsonErrorResults. The token
 * is null until it is set.
 */
package com.norbevia.android.logic.api.authentication.model.facebook.remote;

public class SignInUserRemoteResult extends FacebookJsonErrorResults {

    private String signInToken;

    public String getSignInToken() {
        return signInToken;
    }

    public void setSignInToken(String signInToken) {
        this.signInToken = signInToken;
    }
}
