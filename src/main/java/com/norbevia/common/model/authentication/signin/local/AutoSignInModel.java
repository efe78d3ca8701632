package com.norbevia.common.model.authentication.signin.local;

/**
 * A sign-in with the stored login token in place of the password.
 */
public class AutoSignInModel extends SignInModel {

    private String loginToken;

    public String getLoginToken() {
        return loginToken;
    }

    public void setLoginToken(String loginToken) {
        this.loginToken = loginToken;
    }

}
