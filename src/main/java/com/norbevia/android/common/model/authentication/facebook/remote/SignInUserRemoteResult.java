/*
 * Carries the sign-in token from a Facebook sign-in call together with the inherited error fields.
 * The token is null until its setter runs.
 */
package com.norbevia.android.common.model.authentication.facebook.remote;

import com.norbevia.android.logic.api.authentication.model.facebook.remote.FacebookJsonErrorResults;

public class SignInUserRemoteResult extends FacebookJsonErrorResults {

    private String signInToken;

    public String getSignInToken() {
        return signInToken;
    }

    public void setSignInToken(String signInToken) {
        this.signInToken = signInToken;
    }
}
