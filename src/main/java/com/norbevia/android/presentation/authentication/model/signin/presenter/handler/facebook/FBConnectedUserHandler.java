package com.norbevia.android.presentation.authentication.model.signin.presenter.handler.facebook;

import com.norbevia.android.logic.account.facebook.user.status.UserStatusTypes;
import com.norbevia.android.logic.network.NetworkConnectionStatus;
import com.norbevia.android.presentation.authentication.model.signin.presenter.SignInScreen;
import com.norbevia.android.presentation.authentication.model.signin.presenter.model.FacebookSignInModel;

import mobile.client.app.logic.client.ClientIdProvider;
import mobile.client.app.presentation.common.dialog.network.NetworkErrorDialog;

/**
 * A Facebook login already linked to an account: the sign-in server knows its token, so the
 * screen signs in with it at once (when there is a connection).
 */
public class FBConnectedUserHandler {

    private final SignInScreen view;
    private final NetworkConnectionStatus networkConnectionStatus;

    public FBConnectedUserHandler(SignInScreen view, UserStatusTypes userRepository,
                                  NetworkConnectionStatus networkConnectionStatus, ClientIdProvider clientIdProvider) {
        this.view = view;
        this.networkConnectionStatus = networkConnectionStatus;
    }

    public void handle(FacebookSignInModel model) {
        if (networkConnectionStatus.isConnected()) {
            view.showLoading();
            view.signIn(model);
        } else {
            new NetworkErrorDialog().show(view.getContext());
        }
    }
}
