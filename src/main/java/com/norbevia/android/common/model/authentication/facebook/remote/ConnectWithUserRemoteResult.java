/*
 * Plain holder for a connect-user outcome: a sign-in token and an int response code that defaults
 * to 0. Unlike the sibling results, it inherits no error fields.
 */
package com.norbevia.android.common.model.authentication.facebook.remote;

public class ConnectWithUserRemoteResult {

    private String signInToken;

    private int responseCode;

    public String getSignInToken() {

        return signInToken;
    }

    public void setSignInToken(String signInToken) {

        this.signInToken = signInToken;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

}
