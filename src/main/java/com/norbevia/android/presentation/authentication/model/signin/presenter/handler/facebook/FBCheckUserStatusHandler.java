/*
 * Asks the server what state a Facebook-signed user is in and sends the flow to the matching
 * handler or screen. checkUserStatus stores the sign-in model, registers this object on the
 * screen's lifecycle, and starts a chain that waits for connectivity, fetches the status and
 * parses the reply. onStatusReceived then hides loading, and routeByUserStatus picks the next
 * step. setView must be called before checkUserStatus, because the screen is used at once to reach
 * its lifecycle and later for every dialog.
 */
package com.norbevia.android.presentation.authentication.model.signin.presenter.handler.facebook;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.norbevia.android.logic.api.authentication.model.facebook.local.CheckUserStatusModel;
import com.norbevia.android.logic.api.authentication.model.facebook.remote.CheckUserStatusRemoteResult;
import com.norbevia.android.logic.account.facebook.user.status.UserStatusTypes;
import com.norbevia.android.logic.facebook.data.CurrencyFormatter;
import com.norbevia.android.logic.json.JsonMapper;
import com.norbevia.android.logic.network.NetworkConnectionStatus;
import com.norbevia.android.presentation.authentication.model.signin.presenter.SignInScreen;
import com.norbevia.android.presentation.authentication.model.signin.presenter.model.FacebookSignInModel;
import com.norbevia.android.util.DisposableUtils;

import mobile.client.app.logic.client.ClientIdProvider;
import mobile.client.app.presentation.auth.signin.screen.dialog.SignInDialogs;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

import retrofit2.Response;
import timber.log.Timber;

public class FBCheckUserStatusHandler implements LifecycleObserver {

    private FacebookSignInModel signInModel;

    private SignInScreen view;

    private final NetworkConnectionStatus networkConnectionStatus;
    private final JsonMapper jsonParser;
    private final UserStatusTypes userStatusRepository;
    /**
     * Not used here; it is only passed on to FBNewUserHandler for the new-user flow.
     */
    private final CurrencyFormatter facebookRepository;

    private Disposable disposable;

    private final ClientIdProvider clientIdProvider;

    public FBCheckUserStatusHandler(UserStatusTypes userStatusRepository,
                                    NetworkConnectionStatus networkConnectionStatus,
                                    CurrencyFormatter facebookRepository,
                                    ClientIdProvider clientIdProvider) {

        this.networkConnectionStatus = networkConnectionStatus;
        // The JSON mapper is created here rather than passed in, and it is only used to read error
        // bodies.
        this.jsonParser = new JsonMapper();
        this.userStatusRepository = userStatusRepository;
        this.facebookRepository = facebookRepository;
        this.clientIdProvider = clientIdProvider;
    }

    private CheckUserStatusModel buildStatusModel(FacebookSignInModel signInModel) {
        CheckUserStatusModel model = new CheckUserStatusModel();
        model.setToken(signInModel.getToken());
        return model;
    }

    private void routeByUserStatus(CheckUserStatusRemoteResult result) {
        // A missing result or an unset status ends in the generic error dialog. For example, a
        // non-200 reply without an error body leaves userStatus null.
        if (result == null || result.getUserStatus() == null) {
            SignInDialogs.showGenericError(view.getContext());
        } else {
            switch (result.getUserStatus()) {
                case NEW:
                    // Each routed status gets a new handler instance, built from the shared
                    // collaborators and given the stored sign-in model.
                    new FBNewUserHandler(view, userStatusRepository, facebookRepository, clientIdProvider, networkConnectionStatus)
                            .handle(signInModel);
                    break;

                case EXISTING_CONNECTED:
                    new FBConnectedUserHandler(view, userStatusRepository, networkConnectionStatus, clientIdProvider)
                            .handle(signInModel);
                    break;

                case EXISTING_UNCONNECTED:
                    // Accounts that exist but are not linked are handled by the screen itself
                    // rather than by a handler.
                    view.routeToExistingUnconnected(signInModel);
                    break;

                default:
                    SignInDialogs.showGenericError(view.getContext());
            }
        }
    }

    /**
     * Runs when the observed lifecycle reaches ON_DESTROY and disposes the status request, so no
     * callback reaches a destroyed screen.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private void cancelFacebookSignin() {
        DisposableUtils.dispose(disposable);
    }

    private void handleStatusError(Throwable e) {
        Timber.e(e);
        // no connectivity shows the error dialog, other errors are passed to the view
        if (e instanceof NetworkConnectionStatus.NotConnectedException) {
            SignInDialogs.showGenericError(view.getContext());
        } else {
            view.showError();
        }
    }

    private void onStatusReceived(CheckUserStatusRemoteResult result) {
        // Loading is hidden on every success path, before any routing happens.
        view.hideLoading();
        routeByUserStatus(result);
    }

    private CheckUserStatusRemoteResult parseStatusResponse(Response<String> response) throws IOException {
        CheckUserStatusRemoteResult result = new CheckUserStatusRemoteResult();
        if (response.code() == 200) {
            // A 200 body is the raw status value, which fromValue maps to a UserStatus.
            result.setUserStatus(UserStatusTypes.UserStatus.fromValue(response.body()));
        } else if (response.errorBody() != null) {
            // Any other code with an error body is parsed as JSON into a new result that replaces
            // the empty one. An IOException from reading the body is thrown out of map and ends up
            // in handleStatusError.
            result = jsonParser.fromJson(response.errorBody().string(), CheckUserStatusRemoteResult.class);
        }

        return result;
    }

    public void checkUserStatus(FacebookSignInModel signInModel) {
        this.signInModel = signInModel;

        // Registering here ties the request to the screen's lifecycle, so that
        // cancelFacebookSignin disposes it.
        view.getContext().getLifecycle().addObserver(this);

        // The status request starts only after observeConnection completes. If it fails with
        // NotConnectedException, the fetch never runs and handleStatusError shows the generic
        // dialog.
        disposable = networkConnectionStatus.observeConnection()
                .andThen(userStatusRepository.fetchStatus(UserStatusTypes.CHECK_USER_STATUS, buildStatusModel(signInModel)))
                .map(response -> this.parseStatusResponse(response))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> this.onStatusReceived(result), e -> handleStatusError(e));
    }

    public void setView(SignInScreen view) {
        this.view = view;
    }

}
