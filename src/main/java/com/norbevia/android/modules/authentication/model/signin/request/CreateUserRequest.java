/*
 * Creates a user: loadDataFromNetwork returns what CreateUserService.createUser produces from the
 * CreateUserModel given to setParam.
 */
package com.norbevia.android.modules.authentication.model.signin.request;

import com.norbevia.android.modules.authentication.remote.facebook.CreateUserService;
import com.norbevia.android.modules.authentication.model.facebook.local.CreateUserModel;
import com.norbevia.android.logic.api.authentication.model.facebook.remote.CreateUserRemoteResult;
import com.octo.android.robospice.request.SpiceRequest;

public class CreateUserRequest extends SpiceRequest<Object> {

    private CreateUserModel param;

    public CreateUserRequest() {
        // The declared result type is Object, so the CreateUserRemoteResult arrives typed as
        // Object.
        super(Object.class);
    }

    @Override
    public Object loadDataFromNetwork() throws Exception {
        return createUser();
    }

    public CreateUserRemoteResult createUser() throws Exception {
        return new CreateUserService().createUser(param);
    }

    /**
     * Must be called before the request runs; otherwise createUser receives null.
     */
    public void setParam(CreateUserModel param) {
        this.param = param;
    }
}
