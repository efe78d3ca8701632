/*
 * Holds the email and password of a sign-in as a serializable bean, which AutoSignInModel extends
 * with a login token.
 */
package com.norbevia.common.model.authentication.signin.local;

import java.io.Serializable;

/**
 * The credentials of a sign-in.
 */
public class SignInModel implements Serializable {

    private String email;
    /**
     * Not transient, so it is written out with the email whenever the object is serialized.
     */
    private String password;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

}
