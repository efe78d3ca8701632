/*
 * Connects a user with Facebook: loadDataFromNetwork calls ConnectUserService with the model given
 * to setParam and returns its ConnectWithUserRemoteResult. SignInPageFBConnectListener creates
 * this request and calls setParam before passing it on.
 */
package com.norbevia.android.modules.authentication.model.signin.request;

import com.norbevia.android.modules.authentication.remote.facebook.ConnectUserService;
import com.norbevia.android.logic.api.authentication.model.facebook.local.ConnectWithUserModel;
import com.norbevia.android.logic.api.authentication.model.facebook.remote.ConnectWithUserRemoteResult;
import com.octo.android.robospice.request.SpiceRequest;

public class ConnectUserWithFBRequest extends SpiceRequest {

    private ConnectWithUserModel param;

    public ConnectUserWithFBRequest() {
        super(ConnectWithUserRemoteResult.class);
    }

    @Override
    public Object loadDataFromNetwork() throws Exception {
        return connectUserWithFb();
    }

    public ConnectWithUserRemoteResult connectUserWithFb() throws Exception {
        // A new service instance is created on each call, and param must already be set.
        return new ConnectUserService().connectUser(param);
    }

    public void setParam(ConnectWithUserModel param) {
        this.param = param;
    }
}
