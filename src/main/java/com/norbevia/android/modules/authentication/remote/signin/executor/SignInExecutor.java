package com.norbevia.android.modules.authentication.remote.signin.executor;

import com.norbevia.android.modules.authentication.model.signin.local.SignInErrorCode;
import com.norbevia.android.modules.authentication.model.signin.local.SignInResult;
import com.norbevia.common.model.authentication.signin.local.SignInModel;
import com.norbevia.logic.common.remote.exception.VersionNotSupportedException;
import com.norbevia.logic.modules.authentication.signin.service.SignInService;

/**
 * Runs one sign-in (by password, or by login token for an auto sign-in model) against the sign-in
 * service and answers with the older screens' result: the same error codes and server reply.
 */
public class SignInExecutor {

    public SignInResult execute(SignInModel model) throws VersionNotSupportedException {
        com.norbevia.common.model.authentication.signin.local.SignInResult serviceResult = new SignInService().signIn(model);
        SignInResult result = new SignInResult();
        for (com.norbevia.common.model.authentication.signin.local.SignInErrorCode errorCode : serviceResult.getErrors()) {
            result.getErrors().add(SignInErrorCode.valueOf(errorCode.name()));
        }
        result.setRemoteResult(serviceResult.getRemoteResult());
        return result;
    }
}
