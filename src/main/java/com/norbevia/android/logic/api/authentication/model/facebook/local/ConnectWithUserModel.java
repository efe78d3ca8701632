/*
 * Mutable carrier of the four values used to link a Facebook token to an existing account: the
 * token, a client id, and that account's user name and password. Every field starts null and is
 * read and written only through its getter and setter, with no checks.
 */
package com.norbevia.android.logic.api.authentication.model.facebook.local;

/**
 * Links a Facebook token to the account that the user name and password sign in to.
 */
public class ConnectWithUserModel {

    private String token;
    private String clientId;
    private String userName;
    private String password;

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

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
