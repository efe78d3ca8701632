/*
 * Wraps a user-status check as a SpiceRequest: loadDataFromNetwork delegates to checkUserStatus,
 * which runs CheckUserStatusService on the model given to setParam.
 */
package com.norbevia.android.modules.authentication.model.signin.request;

import com.norbevia.android.modules.authentication.remote.facebook.CheckUserStatusService;
import com.norbevia.android.logic.api.authentication.model.facebook.local.CheckUserStatusModel;
import com.norbevia.android.logic.api.authentication.model.facebook.remote.CheckUserStatusRemoteResult;
import com.octo.android.robospice.request.SpiceRequest;

public class CheckUserStatusRequest extends SpiceRequest<Object> {

    private CheckUserStatusModel param;

    public CheckUserStatusRequest() {
        // The result type is declared as Object, so the CheckUserStatusRemoteResult comes back
        // typed as Object and a receiver must cast it.
        super(Object.class);
    }

    @Override
    public Object loadDataFromNetwork() throws Exception {
        return checkUserStatus();
    }

    public CheckUserStatusRemoteResult checkUserStatus() throws Exception {
        return new CheckUserStatusService().checkUserStatus(param);
    }

    public void setParam(CheckUserStatusModel param) {
        this.param = param;
    }
}
