/*
 * handle checks the connection, shows loading and sends the create-user request with the Facebook
 * token and the client id on an io thread. The answer comes back on the main thread to onCreated,
 * which on 200 puts the returned token into the same model and signs in. Any other code, and any
 * failed request, goes to onError, which hides loading, logs out of Facebook and shows the error.
 */
package com.norbevia.android.presentation.authentication.model.signin.presenter.handler.facebook;

import com.norbevia.android.logic.account.facebook.user.status.UserStatusTypes;
import com.norbevia.android.logic.facebook.data.CurrencyFormatter;
import com.norbevia.android.logic.network.NetworkConnectionStatus;
import com.norbevia.android.presentation.authentication.model.signin.presenter.SignInScreen;
import com.norbevia.android.presentation.authentication.model.signin.presenter.model.FacebookSignInModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import mobile.client.app.logic.client.ClientIdProvider;
import mobile.client.app.presentation.common.dialog.network.NetworkErrorDialog;
import retrofit2.Response;
import timber.log.Timber;

/**
 * A Facebook login with no account yet: the sign-in server creates the account from the login
 * (on 200 its body is the quoted sign-in token), then the screen signs in with the token. When the
 * account can't be created, the Facebook login is closed and the screen shows the error.
 */
public class FBNewUserHandler {

    private final SignInScreen view;
    private final UserStatusTypes userRepository;
    private final CurrencyFormatter facebookRepository;
    private final ClientIdProvider clientIdProvider;
    private final NetworkConnectionStatus networkConnectionStatus;

    public FBNewUserHandler(SignInScreen view, UserStatusTypes userRepository, CurrencyFormatter facebookRepository,
                            ClientIdProvider clientIdProvider, NetworkConnectionStatus networkConnectionStatus) {
        this.view = view;
        this.userRepository = userRepository;
        this.facebookRepository = facebookRepository;
        this.clientIdProvider = clientIdProvider;
        this.networkConnectionStatus = networkConnectionStatus;
    }

    public void handle(FacebookSignInModel model) {
        // With no connection, no loading is shown and no request is sent; only the network dialog
        // appears.
        if (!networkConnectionStatus.isConnected()) {
            new NetworkErrorDialog().show(view.getContext());
            return;
        }
        view.showLoading();
        userRepository.createUser(UserStatusTypes.CREATE_USER, model.getToken(), clientIdProvider.getClientId(view.getContext()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onCreated(response, model), this::onError);
    }

    private void onCreated(Response<String> response, FacebookSignInModel model) {
        if (response.code() == 200) {
            // The body arrives as a quoted token, possibly with a newline, and both are stripped,
            // so a body of "abc" followed by a newline becomes abc. This overwrites the Facebook
            // token in the model, so the model now carries the sign-in token.
            model.setToken(response.body().replace("\"", "").replace("\n", ""));
            view.signIn(model);
        } else {
            Timber.d("HTTP response code: %s", response.code());
            // A non-200 code is handled like a failed request; null stands for the missing
            // throwable, which onError does not read.
            onError(null);
        }
    }

    private void onError(Throwable e) {
        view.hideLoading();
        facebookRepository.logOut();
        view.showError();
    }
}
