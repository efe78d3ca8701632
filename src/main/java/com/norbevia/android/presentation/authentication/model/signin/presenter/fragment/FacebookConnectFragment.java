/*
 * Collects a username and password for an existing account and asks the server to link that
 * account with the Facebook token held in the FacebookSignInModel from the fragment arguments. A
 * tap on the connect button calls connectWithToken, which sends the request off the main thread.
 * parseConnectResponse turns the HTTP reply into a result, and handleConnectResult either puts the
 * returned sign-in token into the model and hands it to SignInPresenter, or shows an error dialog.
 * The presenter answers through the SignInView callbacks, which hide the progress indicator and
 * forward to SignInListener. The collaborator fields are never assigned in this class and depend
 * on the injection call in onAttach.
 */
package com.norbevia.android.presentation.authentication.model.signin.presenter.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.norbevia.android.R;
import com.norbevia.android.di.component.FacebookConnectComponent;
import com.norbevia.android.logic.api.authentication.model.facebook.local.ConnectWithUserModel;
import com.norbevia.android.logic.api.authentication.model.facebook.remote.ConnectWithUserRemoteResult;
import com.norbevia.android.logic.api.authentication.model.signin.local.SignInResult;
import com.norbevia.android.logic.account.facebook.user.status.UserStatusTypes;
import com.norbevia.android.logic.network.NetworkConnectionStatus;
import com.norbevia.android.logic.user.service.UserLogic;
import com.norbevia.android.presentation.authentication.model.signin.presenter.listener.SignInListener;
import com.norbevia.android.presentation.authentication.model.signin.presenter.model.FacebookSignInModel;
import com.norbevia.android.presentation.authentication.model.signin.presenter.view.SignInView;
import com.norbevia.android.presentation.common.presenter.base.fragment.HcomBaseFragment;
import com.norbevia.android.ui.auth.signin.presenter.SignInPresenter;
import com.norbevia.android.ui.auth.signin.presenter.view.FacebookConnectViewHolder;
import com.norbevia.android.ui.common.IntentExtraKey;
import com.norbevia.android.util.AppSchedulers;
import com.norbevia.android.util.CollectionUtils;
import com.norbevia.android.util.DisposableUtils;

import mobile.client.app.logic.client.ClientIdProvider;
import mobile.client.app.presentation.auth.signin.screen.dialog.SignInDialogs;
import mobile.client.app.presentation.common.dialog.network.NetworkErrorDialog;
import mobile.client.app.presentation.common.form.SubmitButtonStateUpdater;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;
import timber.log.Timber;

/**
 * Handling the Facebook connect flow in one place.
 * Contains the following:
 * <p/>
 * <ol>
 * <li>Create view with username and password fields</li>
 * <li>Contacting the server with the request to connect the existing user and FB, triggered by the user
 * on this fragment (after filling the necessary fields)</li>
 * <li>Setting the received sign in token on the {@link FacebookSignInModel} and sending it to {@link SignInPresenter}</li>
 * </ol>
 */
public class FacebookConnectFragment extends HcomBaseFragment implements SignInView {

    /**
     * Read from the arguments in onCreateView and stays null when no arguments were given. Its
     * token is what a connect request sends.
     */
    private FacebookSignInModel signInModel;
    private FacebookConnectViewHolder viewHolder;

    UserLogic userLogic;

    SignInPresenter signInPresenter;

    SignInListener signInListener;

    UserStatusTypes connectUserRepository;

    NetworkConnectionStatus networkConnectionStatus;

    boolean isUserConnectable;

    ClientIdProvider clientIdProvider;

    /**
     * Holds the in-flight connect request so that onDestroy can dispose it.
     */
    private Disposable connectDisposable;

    private boolean fromDeeplink;

    public static FacebookConnectFragment newInstance(Bundle args) {
        FacebookConnectFragment fragment = new FacebookConnectFragment();
        fragment.setArguments(args);

        return fragment;
    }

    // ===================================
    //  Utilities
    // ===================================

    private void connectWithToken(String token) {
        // The keyboard is hidden before the connectivity check, so it closes in both the online
        // and the offline branch.
        AppSchedulers.hideKeyboard(getBaseActivity(), viewHolder.getPasswordField());
        if (networkConnectionStatus.isConnected()) {
            getBaseActivity().getProgressIndicator().show();
            ConnectWithUserModel connectModel = new ConnectWithUserModel();
            connectModel.setToken(token);
            connectModel.setClientId(clientIdProvider.getClientId(getBaseActivity()));
            connectModel.setPassword(viewHolder.getPasswordField().getText().toString());
            connectModel.setUserName(viewHolder.getUserNameField().getText().toString());
            // The request runs on the io scheduler and results come back on the main thread,
            // because both callbacks touch the progress indicator and show dialogs. The indicator
            // shown above is hidden by onConnectSuccess, or on failure by hideLoadingAndShowError.
            connectDisposable = connectUserRepository.connect(UserStatusTypes.CONNECT_WITH_USER, connectModel)
                    .map(response -> parseConnectResponse(response))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> onConnectSuccess(result), e -> onConnectError(e));
        } else {
            new NetworkErrorDialog().show(getBaseActivity());
        }
    }

    private void handleConnectResult(ConnectWithUserRemoteResult result) {
        String signInToken = result.getSignInToken();

        // Only a 200 reply with a non-blank body yields a token. For example, a 200 body that is
        // just quotes and a newline strips to an empty string and gets the generic error, because
        // 200 is neither 400 nor 401.
        if (CollectionUtils.isNotBlank(signInToken)) {
            signInModel.setToken(signInToken);
            signInPresenter.signIn(signInModel);
        } else {
            Timber.d("HTTP response code: %s", result.getResponseCode());
            // 400 and 401 get the specific connect_error message; every other code without a token
            // gets the generic dialog.
            if (result.getResponseCode() == 400 || result.getResponseCode() == 401) {
                SignInDialogs.showError(getActivity(), getActivity().getString(R.string.connect_error));
            } else {
                SignInDialogs.showGenericError(getActivity());
            }
        }
    }

    private void onConnectError(Throwable e) {
        hideLoadingAndShowError();
    }

    private void hideLoadingAndShowError() {
        // The null check keeps a late failure from touching an activity the fragment is no longer
        // attached to.
        if (getBaseActivity() != null) {
            getBaseActivity().getProgressIndicator().hide();
            SignInDialogs.showGenericError(getBaseActivity());
        }
    }

    private void onConnectSuccess(ConnectWithUserRemoteResult result) {
        // The indicator is hidden before handling, because a valid token leads straight into
        // signInPresenter.signIn, which drives loading again through showLoading.
        hideLoadingIfAttached();
        handleConnectResult(result);
    }

    private void hideLoadingIfAttached() {
        if (CollectionUtils.isNotNull(getBaseActivity())) {
            getBaseActivity().getProgressIndicator().hide();
        }
    }

    private ConnectWithUserRemoteResult parseConnectResponse(Response<String> response) {
        ConnectWithUserRemoteResult result = new ConnectWithUserRemoteResult();
        int code = response.code();
        if (code == 200) {
            // The body arrives as a raw string, so quote marks and line breaks are removed. For
            // example, "\"abc\"\n" becomes abc.
            result.setSignInToken(response.body().replace("\"", "").replace("\n", ""));
        }

        // The code is recorded on every path so handleConnectResult can pick the error message
        // when no token was set.
        result.setResponseCode(code);
        return result;
    }

    /**
     * This must run after bindViews, because it reads the button and both fields from viewHolder.
     */
    private void setupListeners() {
        // setup button
        viewHolder.getConnectButton().setOnClickListener(view -> onConnectClicked(view));

        // setup form validator on fields
        new SubmitButtonStateUpdater(viewHolder.getConnectButton()).watch(viewHolder.getUserNameField(), viewHolder.getPasswordField());
    }

    private void bindViews(View view) {
        viewHolder = new FacebookConnectViewHolder(view);
        SignInDialogs.reset();
    }

    private void showWelcomeToast(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    // ===================================
    //            User actions
    // ===================================
    private void onConnectClicked(@SuppressWarnings("unused") View view) {
        // Sends the token from the model read in onCreateView; the username and password fields
        // are read inside connectWithToken.
        connectWithToken(signInModel.getToken());
    }

    // ===================================
    //          Api methods
    // ===================================

    void dismissPresenter() {
        // Called from the host dialog's onDismiss so the presenter is dismissed when the dialog
        // closes.
        signInPresenter.dismiss();
    }

    // ===================================
    //          Getters / Setters
    // ===================================

    public FacebookConnectViewHolder getViewHolder() {
        return viewHolder;
    }

    // ===================================
    //          SignInView implementation
    // ===================================

    @Override
    public void onSignInResult(SignInResult result) {
        // The null check covers results that arrive after detaching; the listener is told about
        // the result either way.
        if (getBaseActivity() != null) {
            getBaseActivity().getProgressIndicator().hide();
        }

        signInListener.handleResult(result);
    }

    @Override
    public void onSignInCancelled() {
        hideLoadingIfAttached();
        signInListener.handleCancel();
    }

    @Override
    public void showLoading() {
        getBaseActivity().getProgressIndicator().show();
    }

    public boolean isConnectInProgress() {
        return signInPresenter.isInProgress();
    }

    public boolean isFromDeeplink() {
        return fromDeeplink;
    }

    @Override
    public void onConnectCancelled() {
        // A cancelled connect is reported to the user with the generic error dialog.
        hideLoadingAndShowError();
    }

    // ===================================
    //          Lifecycle methods
    // ===================================

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Injection runs here, before onCreateView, because the listeners and every network call
        // use the injected fields.
        FacebookConnectComponent.Companion.init(this).inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Bundle args = getArguments();
        if (args != null) {
            // getBoolean returns false when the key is absent, so a missing flag means the flow
            // did not come from a deeplink.
            fromDeeplink = args.getBoolean(IntentExtraKey.FROM_DEEPLINK.getKey());
            signInModel = (FacebookSignInModel) args.getSerializable(IntentExtraKey.FB_SIGN_IN_MODEL.getKey());
        }

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_facebook_partial_connect, container, false);

        bindViews(view);
        setupListeners();

        return view;
    }

    @Override
    public void onDestroy() {
        // Disposing the request here stops a pending connect result from reaching onConnectSuccess
        // after the fragment is destroyed.
        DisposableUtils.dispose(connectDisposable);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        userLogic.refresh();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (signInModel != null) {
            // Prefills the username with the email from the sign-in model, so the user only has to
            // type the password.
            viewHolder.getUserNameField().setText(signInModel.getEmail());
        }

        final String toastMessage = getActivity().getString(R.string.facebook_connected);
        // Posting defers the toast to a later main-thread message, after the view setup has
        // finished.
        getView().post(() -> showWelcomeToast(toastMessage));
    }
}
