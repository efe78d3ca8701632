package com.norbevia.android.modules.authentication.remote.facebook;

import com.norbevia.android.logic.account.facebook.user.status.UserStatusTypes;
import com.norbevia.android.logic.api.authentication.model.facebook.remote.CreateUserRemoteResult;
import com.norbevia.android.logic.json.JsonMapper;
import com.norbevia.android.logic.remote.RemoteService;
import com.norbevia.android.modules.authentication.model.facebook.local.CreateUserModel;
import com.norbevia.android.presentation.common.app.HotelsAndroidApplication;

import retrofit2.Response;

/**
 * Creates the account of a new Facebook login through the built Facebook calls (the server takes the
 * token and client id). On 200 the result has the sign-in token (the body without its quotes); any
 * other answer's JSON error body is read into the result, which then has the server's message.
 */
public class CreateUserService {

    public CreateUserRemoteResult createUser(CreateUserModel model) throws Exception {
        Response<String> response = new UserStatusTypes(new RemoteService(HotelsAndroidApplication.getAppContext()))
                .createUser(UserStatusTypes.CREATE_USER, model.getToken(), model.getClientId()).blockingGet();
        CreateUserRemoteResult result = new CreateUserRemoteResult();
        if (response.code() == 200) {
            result.setSignInToken(response.body().replace("\"", "").replace("\n", ""));
        } else if (response.errorBody() != null) {
            result = new JsonMapper().fromJson(response.errorBody().string(), CreateUserRemoteResult.class);
        }
        return result;
    }
}
