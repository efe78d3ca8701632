package com.norbevia.android.presentation.authentication.model.signin.presenter.model;

import java.io.Serializable;

/**
 * A Facebook sign-in: the Facebook token and the e-mail address of the Facebook account.
 */
public class FacebookSignInModel implements Serializable {

    private String token;
    private String email;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
