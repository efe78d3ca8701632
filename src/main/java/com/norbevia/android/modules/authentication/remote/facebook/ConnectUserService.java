package com.norbevia.android.modules.authentication.remote.facebook;

import com.norbevia.android.logic.api.authentication.model.facebook.local.ConnectWithUserModel;
import com.norbevia.android.logic.api.authentication.model.facebook.remote.ConnectWithUserRemoteResult;
import com.norbevia.android.logic.remote.RemoteService;
import com.norbevia.android.presentation.common.app.HotelsAndroidApplication;

import mobile.client.app.logic.auth.facebook.connect.remote.ConnectWithUserService;
import retrofit2.Response;

/**
 * Links a Facebook token to the account of the typed e-mail address and password, through the
 * built connect call. The result always has the answer's code; on 200 also the sign-in token (the
 * body without its quotes).
 */
public class ConnectUserService {

    public ConnectWithUserRemoteResult connectUser(ConnectWithUserModel model) throws Exception {
        Response<String> response = new ConnectWithUserService(new RemoteService(HotelsAndroidApplication.getAppContext()))
                .connect(ConnectWithUserService.CONNECT_ENDPOINT, model).blockingGet();
        ConnectWithUserRemoteResult result = new ConnectWithUserRemoteResult();
        if (response.code() == 200) {
            result.setSignInToken(response.body().replace("\"", "").replace("\n", ""));
        }
        result.setResponseCode(response.code());
        return result;
    }
}
