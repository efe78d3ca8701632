/*
 * Registers a new account for a Facebook user whom the status check reported as NEW, then
 * continues to the final sign-in. createUser stores the model and sends a CreateUserModel with the
 * Facebook token, the client id, the current currency and subscribe set to false. On a result, the
 * returned sign-in token is written into the stored model. If that token is non-empty, the model
 * is passed to the sign-in request manager; otherwise the server's user message is logged and the
 * dialog is dismissed with a logout.
 */
package com.norbevia.android.modules.authentication.model.signin.presenter.handler;

import com.norbevia.android.client.ClientIdProvider;
import com.norbevia.android.logging.Logger;
import com.norbevia.android.common.util.ObjectUtils;
import com.norbevia.android.modules.authentication.model.facebook.local.CreateUserModel;
import com.norbevia.android.modules.authentication.model.facebook.remote.CreateUserRemoteResult;
import com.norbevia.android.modules.authentication.model.signin.presenter.fragment.SignInFragment;
import com.norbevia.android.modules.authentication.model.signin.presenter.model.FBSignInModel;
import com.norbevia.android.modules.authentication.model.signin.request.CreateUserRequest;
import com.norbevia.android.modules.authentication.model.signin.util.SignInUtils;
import com.norbevia.android.modules.currency.presenter.CurrencyPresenter;
import com.octo.android.robospice.c.b.e;
import com.octo.android.robospice.e.a.c;

public class FBCreateUserHandler extends SignInBaseHandler implements c<CreateUserRemoteResult> {

    private static final String TAG = FBCreateUserHandler.class.getSimpleName();

    /**
     * Same object the caller passed in, so the token written on a result is visible through the
     * caller's reference too.
     */
    private FBSignInModel fbModel;


    public FBCreateUserHandler(SignInFragment delegateFragment) {
        super(delegateFragment);
    }

    public void createUser(FBSignInModel fbModel) {
        this.fbModel = fbModel;
        CreateUserRequest request = new CreateUserRequest();
        CreateUserModel model = new CreateUserModel();
        model.setToken(fbModel.getToken());
        model.setClientId(ClientIdProvider.getInstance().getClientId(getActivity()));
        // New accounts are always created with subscribe off; no user choice is read here.
        model.setSubscribe(false);
        // Currency is read from a CurrencyPresenter for this activity at the moment the request is
        // built.
        model.setCurrency(new CurrencyPresenter(getActivity()).getCurrency());
        request.setParam(model);
        sendRequest(request, this);

    }

    @Override
    public void a(e spiceException) {
        // Ends the sign-in through the delegate fragment; no account is created and fbModel is
        // left unchanged.
        getDelegateFragment().finishSignIn();

    }

    @Override
    public void a_(CreateUserRemoteResult createUserResult) {
        onCreateUserResult(createUserResult);
    }

    public void onCreateUserResult(CreateUserRemoteResult result) {
        handleCreateUserResult(result);
    }

    private void handleCreateUserResult(CreateUserRemoteResult result) {
        String signInToken = result.getSignInToken();
        fbModel.setToken(signInToken);

        if (ObjectUtils.isNotEmpty(signInToken)) {
            getDelegateFragment().getSignInRequestManager().signInWithFacebook(fbModel);
        } else {
            Logger.log(TAG, result.getUserMessage());
            SignInUtils.dismissDialogAndLogOut(getActivity());
        }
    }
}
