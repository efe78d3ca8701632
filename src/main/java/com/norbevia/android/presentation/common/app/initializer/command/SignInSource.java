/*
 * Fetches the session state from the remote service and converts its JSON into a SignInResult.
 * Failures are added to the result's error list instead of being thrown, so callers always receive
 * a result.
 */
package com.norbevia.android.presentation.common.app.initializer.command;

import com.norbevia.android.logic.api.authentication.model.signin.local.SignInErrorCode;
import com.norbevia.android.logic.api.authentication.model.signin.local.SignInResult;
import com.norbevia.android.logic.remote.RemoteService;
import com.norbevia.common.model.authentication.signin.remote.SignInRemoteResult;

import org.json.JSONObject;

import java.io.IOException;

/**
 * Asks the sign-in server for the state of the session that the stored cookies carry.
 */
public class SignInSource {

    private final RemoteService remoteService;

    public SignInSource(RemoteService remoteService) {
        this.remoteService = remoteService;
    }

    public SignInResult getSignInResult() {
        SignInResult result = new SignInResult();
        try {
            // Only an IOException from this call is caught below.
            JSONObject body = remoteService.get("/signin/state");
            SignInRemoteResult remoteResult = new SignInRemoteResult();
            // optBoolean yields false when "signedIn" is missing or not a boolean, so such a body
            // maps to ERROR.
            boolean signedIn = body.optBoolean("signedIn");
            remoteResult.setViewType(signedIn ? SignInRemoteResult.SignInResponseType.SUCCESS : SignInRemoteResult.SignInResponseType.ERROR);
            // isNull is true for an absent key as well as a JSON null, and both leave the
            // salutation null.
            remoteResult.setInformalSalutation(body.isNull("name") ? null : body.optString("name"));
            result.setRemoteResult(remoteResult);
            // A non-empty "errors" array adds an error while the remote result stays set, so
            // callers can see both.
            if (body.optJSONArray("errors") != null && body.optJSONArray("errors").length() > 0) {
                result.getErrors().add(SignInErrorCode.REMOTE_SERVICE_REMOTE_ERROR);
            }
        } catch (IOException e) {
            // setRemoteResult was never reached on this path; the only content added is the
            // access-problem code.
            result.getErrors().add(SignInErrorCode.REMOTE_SERVICE_ACCESS_PROBLEM);
        }
        return result;
    }
}
