/*
 * Signs in an existing account that is already linked to Facebook, the EXISTING_CONNECTED case of
 * the status check. signIn keeps the model and sends a SignInUserModel with the Facebook token and
 * the client id, using this instance as the listener. A result with a non-empty sign-in token
 * writes that token into the stored model, which is then passed to the sign-in request manager.
 * Otherwise the server's user message is logged and the dialog is dismissed with a logout.
 */
package com.norbevia.android.modules.authentication.model.signin.presenter.handler;

import com.norbevia.android.client.ClientIdProvider;
import com.norbevia.android.logging.Logger;
import com.norbevia.android.common.util.ObjectUtils;
import com.norbevia.android.modules.authentication.model.facebook.local.SignInUserModel;
import com.norbevia.android.modules.authentication.model.facebook.remote.SignInUserRemoteResult;
import com.norbevia.android.modules.authentication.model.signin.presenter.fragment.SignInFragment;
import com.norbevia.android.modules.authentication.model.signin.presenter.model.FBSignInModel;
import com.norbevia.android.modules.authentication.model.signin.request.SignInUserRequest;
import com.norbevia.android.modules.authentication.model.signin.util.SignInUtils;
import com.octo.android.robospice.c.b.e;
import com.octo.android.robospice.e.a.c;

public class FBSignInWithFacebookHandler extends SignInBaseHandler implements c<SignInUserRemoteResult> {

    private static final String TAG = FBSignInWithFacebookHandler.class.getSimpleName();

    /**
     * The caller's own object, written by signIn; the token change made on a result is also seen
     * by anyone else holding it.
     */
    private FBSignInModel fbModel;

    public FBSignInWithFacebookHandler(SignInFragment delegateFragment) {
        super(delegateFragment);
    }

    public void signIn(FBSignInModel fbModel) {
        this.fbModel = fbModel;
        SignInUserRequest request = new SignInUserRequest();
        SignInUserModel model = new SignInUserModel();
        model.setToken(fbModel.getToken());
        model.setClientId(ClientIdProvider.getInstance().getClientId(getActivity()));
        request.setParam(model);
        sendRequest(request, this);

    }

    @Override
    public void a(e spiceException) {
        // Ends the sign-in through the delegate fragment; fbModel keeps the Facebook token.
        getDelegateFragment().finishSignIn();
    }

    @Override
    public void a_(SignInUserRemoteResult signInResult) {
        onSignInResult(signInResult);
    }

    public void onSignInResult(SignInUserRemoteResult result) {
        handleSignInResult(result);
    }

    private void handleSignInResult(SignInUserRemoteResult result) {
        String signInToken = result.getSignInToken();
        // Unlike in FBCreateUserHandler, the model's token is changed only when the new one is
        // non-empty.
        if (ObjectUtils.isNotEmpty(signInToken)) {
            fbModel.setToken(signInToken);
            getDelegateFragment().getSignInRequestManager().signInWithFacebook(fbModel);
        } else {
            Logger.log(TAG, result.getUserMessage());
            SignInUtils.dismissDialogAndLogOut(getActivity());
        }
    }
}
