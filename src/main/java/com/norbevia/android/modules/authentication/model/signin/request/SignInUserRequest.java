/*
 * Signs a user in with a SignInUserModel: b delegates to signInUser, which casts the
 * SignInUserService result to SignInUserRemoteResult.
 */
package com.norbevia.android.modules.authentication.model.signin.request;

import com.norbevia.android.modules.authentication.remote.facebook.SignInUserService;
import com.norbevia.android.modules.authentication.model.facebook.local.SignInUserModel;
import com.norbevia.android.modules.authentication.model.facebook.remote.SignInUserRemoteResult;
import com.octo.android.robospice.e.g;

public class SignInUserRequest extends g<Object> {

    private SignInUserModel param;

    public SignInUserRequest() {
        // The declared type is Object, so the typed result is returned as Object.
        super(Object.class);
    }

    @Override
    public Object b() throws Exception {
        return signInUser();
    }

    public SignInUserRemoteResult signInUser() throws Exception {
        return (SignInUserRemoteResult) new SignInUserService().signInUser(param);
    }

    /**
     * Sets the model that signInUser sends; it stays null until this is called.
     */
    public void setParam(SignInUserModel param) {
        this.param = param;
    }
}
