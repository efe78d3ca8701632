package com.norbevia.android.modules.authentication.remote.facebook;

import com.norbevia.android.logic.account.facebook.user.status.UserStatusTypes;
import com.norbevia.android.logic.api.authentication.model.facebook.local.CheckUserStatusModel;
import com.norbevia.android.logic.api.authentication.model.facebook.remote.CheckUserStatusRemoteResult;
import com.norbevia.android.logic.json.JsonMapper;
import com.norbevia.android.logic.remote.RemoteService;
import com.norbevia.android.presentation.common.app.HotelsAndroidApplication;

import retrofit2.Response;

/**
 * Asks the sign-in server, through the built Facebook calls, what state the account behind a
 * Facebook token is in. On 200 the body is the status's name; any other answer's JSON error body is
 * read into the same result, which then carries the server's message and no status.
 */
public class CheckUserStatusService {

    public CheckUserStatusRemoteResult checkUserStatus(CheckUserStatusModel model) throws Exception {
        Response<String> response = new UserStatusTypes(new RemoteService(HotelsAndroidApplication.getAppContext()))
                .fetchStatus(UserStatusTypes.CHECK_USER_STATUS, model).blockingGet();
        CheckUserStatusRemoteResult result = new CheckUserStatusRemoteResult();
        if (response.code() == 200) {
            result.setUserStatus(UserStatusTypes.UserStatus.fromValue(response.body()));
        } else if (response.errorBody() != null) {
            result = new JsonMapper().fromJson(response.errorBody().string(), CheckUserStatusRemoteResult.class);
        }
        return result;
    }
}
