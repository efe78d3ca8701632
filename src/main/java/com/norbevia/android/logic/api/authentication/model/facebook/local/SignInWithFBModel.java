/*
 * Extends the shared sign-in model with one more field, a Facebook token, which is read and
 * written through a plain getter and setter.
 */
package com.norbevia.android.logic.api.authentication.model.facebook.local;

import com.norbevia.common.model.authentication.signin.local.SignInModel;
public class SignInWithFBModel extends SignInModel {
    private String fbToken;

    public String getFBToken() {
        return fbToken;
    }

    public void setFBToken(String fbToken) {
        this.fbToken = fbToken;
    }
}
