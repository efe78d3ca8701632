package com.norbevia.android.logic.api.authentication.model.facebook.local;

/**
 * The Facebook token whose account's state is asked for.
 */
public class CheckUserStatusModel {

    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
