package com.norbevia.android.modules.authentication.model.facebook.local;

/**
 * What a new Facebook login's account is created from: the Facebook token and the app's client id.
 */
public class CreateUserModel {

    private String token;
    private String clientId;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }
}
