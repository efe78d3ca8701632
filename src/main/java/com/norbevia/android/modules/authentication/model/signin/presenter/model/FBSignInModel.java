/*
 * Plain holder that pairs a Facebook user name with a token; both fields start null and change
 * only through their setters.
 */
package com.norbevia.android.modules.authentication.model.signin.presenter.model;

public class FBSignInModel {

    private String fbUserName;
    private String token;

    public String getFbUserName() {
        return fbUserName;
    }

    public void setFbUserName(String fbUserName) {
        this.fbUserName = fbUserName;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

}
