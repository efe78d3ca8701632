/*
 * Receives the Facebook login result, fetches the user's id and email from the Graph API, and
 * starts the server-side status check. onSuccess forwards to onLoginResult, which builds an
 * asynchronous me request limited to the id and email fields. When that request completes with a
 * user object, the id is stored through NotificationHelper and set as the profile picture id. A
 * FBCheckUserStatusHandler is then started with the access token and the email. The cancel and
 * error callbacks have empty bodies.
 */
package com.norbevia.android.modules.authentication.model.signin.presenter.handler;

import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginResult;
import com.norbevia.android.logging.Logger;
import com.norbevia.android.util.notification.NotificationHelper;
import com.norbevia.android.modules.authentication.model.signin.presenter.fragment.SignInFragment;
import com.norbevia.android.modules.authentication.model.signin.presenter.model.FBSignInModel;

import org.json.JSONException;
import org.json.JSONObject;

public class FBLoginCallbackHandler implements FacebookCallback<LoginResult> {

    private static final String TAG = FBLoginCallbackHandler.class.getSimpleName();

    /**
     * Graph request parameter names; the fields value is built from the last two as id,email.
     */
    private static final String KEY_FIELDS = "fields";
    private static final String PARAM_EMAIL = "email";
    private static final String PARAM_FACEBOOK_ID = "id";

    /**
     * Used both for the activity context and for the sign-in view, and handed to the status
     * handler started in the callback.
     */
    private SignInFragment delegateFragment;

    public FBLoginCallbackHandler(SignInFragment delegateFragment) {
        this.delegateFragment = delegateFragment;
    }

    @Override
    public void onSuccess(LoginResult result) {
        onLoginResult(result);
    }

    public void onLoginResult(LoginResult result) {
        requestProfile(result.getAccessToken());
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onError(FacebookException error) {

    }

    private void requestProfile(final AccessToken accessToken) {
        GraphRequest request = GraphRequest.newMeRequest(accessToken, new GraphRequest.GraphJSONObjectCallback() {
            @Override
            public void onCompleted(JSONObject user, GraphResponse response) {
                // With a null user the callback does nothing more, so no status check is started.
                if (user != null) {
                    String email = "";
                    try {
                        // If the user object has no email, getString throws, the message is logged
                        // and the flow continues with the empty string.
                        email = user.getString(PARAM_EMAIL);
                    } catch (JSONException e) {
                        Logger.log(TAG, e.getMessage());
                    }
                    // optString returns an empty string instead of throwing when id is absent, so
                    // an empty id is stored and used as the profile id.
                    String fbUserId = user.optString(PARAM_FACEBOOK_ID);
                    NotificationHelper.setFacebookUserId(delegateFragment.getActivity(), fbUserId);
                    delegateFragment.getSignInView().getFbUserProfileImage().setProfileId(fbUserId);
                    // The model carries the Facebook access token here; the later handlers replace
                    // it with the server's sign-in token when one is returned.
                    new FBCheckUserStatusHandler(delegateFragment).checkUserStatus(
                            buildSignInModel(accessToken.getToken(), email));
                }

            }
        });

        Bundle bundle = new Bundle();
        // Asks only for the two fields the callback reads.
        bundle.putString(KEY_FIELDS, PARAM_FACEBOOK_ID + "," + PARAM_EMAIL);
        request.setParameters(bundle);
        request.executeAsync();
    }

    private FBSignInModel buildSignInModel(String token, String fbUserName) {
        FBSignInModel fbSignInModel = new FBSignInModel();
        fbSignInModel.setToken(token);
        fbSignInModel.setFbUserName(fbUserName);
        return fbSignInModel;
    }

}
