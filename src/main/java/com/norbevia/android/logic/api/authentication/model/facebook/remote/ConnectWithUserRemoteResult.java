/*
 * Carries a numeric response code and a sign-in token through plain getters and setters. Unlike
 * the sibling result classes, it does not extend FacebookJsonErrorResults.
 */
package com.norbevia.android.logic.api.authentication.model.facebook.remote;

public class ConnectWithUserRemoteResult {

    /**
     * Stays 0 until setResponseCode is called.
     */
    private int responseCode;
    private String signInToken;

    public int getResponseCode() {
        return responseCode;
    }

    public String getSignInToken() {
        return signInToken;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public void setSignInToken(String signInToken) {
        this.signInToken = signInToken;
    }
}
