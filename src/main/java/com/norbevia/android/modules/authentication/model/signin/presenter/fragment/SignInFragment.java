/*
 * Hosts the sign-in screen as a fragment: it inflates the layout and wires the sign-in, sign-up
 * and Facebook buttons. It reacts to SignInProcessCallback events by toggling the activity's
 * progress indicator and handing off to SignInResultHandler. In onAttach it builds a credentials
 * Google API client and registers a local broadcast receiver; once the client connects, a Smart
 * Lock manager is created that fills stored credentials through fillCredentials. Activity results,
 * whether real or forwarded from the receiver, go first to that manager and reach the base class
 * and the Facebook callback manager only when it does not consume them. Lifecycle order matters:
 * signInRequestManager from onAttach and callbackManager from onCreate must exist before
 * onCreateView binds listeners.
 */
package com.norbevia.android.modules.authentication.model.signin.presenter.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.CallbackManager;
import com.google.android.gms.common.api.GoogleApiClient;
import com.norbevia.android.R;
import com.norbevia.android.config.ConfigKey;
import com.norbevia.android.config.ConfigManager;
import com.norbevia.android.logging.Logger;
import com.norbevia.android.modules.authentication.model.signin.SignInRequestManager;
import com.norbevia.android.modules.authentication.model.signin.local.SignInResult;
import com.norbevia.android.modules.authentication.model.signin.manager.SignInRequestManagerFactory;
import com.norbevia.android.modules.authentication.model.signin.presenter.handler.FBLoginCallbackHandler;
import com.norbevia.android.modules.authentication.model.signin.presenter.handler.SignInResultHandler;
import com.norbevia.android.modules.authentication.model.signin.presenter.listener.SignInPageSignInButtonOnClickListener;
import com.norbevia.android.modules.authentication.model.signin.presenter.listener.SignInPageSignUpButtonOnClickListener;
import com.norbevia.android.modules.authentication.model.signin.presenter.listener.SignInProcessCallback;
import com.norbevia.android.modules.authentication.model.signin.util.SignInUtils;
import com.norbevia.android.modules.authentication.model.signin.view.SignInView;
import com.norbevia.android.modules.authentication.smartlock.signin.callback.SmartLockCallback;
import com.norbevia.android.modules.authentication.smartlock.credentials.SmartLockSigninManager;
import com.norbevia.android.modules.authentication.smartlock.credentials.factory.SmartLockSigninManagerFactory;
import com.norbevia.android.ui.common.IntentExtraKey;
import com.norbevia.android.modules.common.googleapi.ApiClientProvider;
import com.norbevia.android.modules.common.googleapi.ApiType;
import com.norbevia.android.modules.common.googleapi.ApiUnavailableException;
import com.norbevia.android.modules.common.presenter.base.fragment.HcomBaseFragment;
import com.norbevia.android.modules.tablet.common.binder.SignInButtonStateBinder;
import com.norbevia.android.util.DeviceUtils;
import com.norbevia.android.common.util.ObjectUtils;

import java.util.Arrays;

public class SignInFragment extends HcomBaseFragment implements GoogleApiClient.ConnectionCallbacks, SignInProcessCallback, SmartLockCallback {

    public static final String ACTION_SMART_LOCK_INTENT = "com.norbevia.android.SMARTLOCK";
    private static final String TAG = SignInFragment.class.getSimpleName();

    private CallbackManager callbackManager;

    private GoogleApiClient googleApiClient;
    private SignInRequestManager signInRequestManager;
    private SignInResultHandler signInResultHandler;
    private SignInView view;
    private boolean isFromDeeplink;

    private SmartLockSigninManager smartlockSigninManager;

    /**
     * Registered in onAttach and unregistered in onDetach, so forwarded Smart Lock results arrive
     * only while the fragment is attached.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast without the result-code extra is treated as Activity.RESULT_CANCELED.
            int resultCode = intent.getIntExtra(IntentExtraKey.RESULT_CODE_EXTRA.getKey(), Activity.RESULT_CANCELED);
            // Forward the smart lock result as an activity result with request code 231
            onActivityResult(231, resultCode, intent);
        }
    };

    public static SignInFragment newInstance(Bundle intentExtras) {
        SignInFragment fragment = new SignInFragment();
        fragment.setArguments(intentExtras);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        callbackManager = CallbackManager.Factory.create();
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        try {
            // If the credentials API is unavailable, the exception is only logged and
            // googleApiClient stays null; that null is what the request manager factory receives
            // below.
            googleApiClient = ApiClientProvider.createGoogleApiClient(getBaseActivity(), this, ApiType.CREDENTIALS);
        } catch (ApiUnavailableException e) {
            Logger.log(TAG, "Smartlock initialization failed! " + e.getMessage());
        }
        LocalBroadcastManager.getInstance(getContext()).registerReceiver((this.broadcastReceiver),
                new IntentFilter(ACTION_SMART_LOCK_INTENT));
        signInRequestManager = SignInRequestManagerFactory.createForFragment(this, googleApiClient, this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        signInResultHandler = new SignInResultHandler(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Smart Lock gets the first chance: when the manager exists and reports the result as
        // handled, neither the base class nor the Facebook callback manager sees it. Before
        // onConnected has run the manager is null, so every result falls through.
        if (!(smartlockSigninManager != null && smartlockSigninManager.handleActivityResult(requestCode, resultCode, data))) {
            super.onActivityResult(requestCode, resultCode, data);
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle extras = getArguments();
        if (extras != null) {
            // Bundle.getBoolean returns false when the key is missing, and the field keeps its
            // default of false when there are no arguments.
            isFromDeeplink = extras.getBoolean(IntentExtraKey.FROM_DEEPLINK.getKey());
        }
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        final View signInView = inflater.inflate(R.layout.aut_sig_p_signin, container, false);
        initViews(signInView);
        bindListeners();
        return signInView;
    }

    @Override
    public void onDetach() {
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(broadcastReceiver);
        super.onDetach();
    }

    // ConnectionCallbacks implementation
    @Override
    public void onConnected(Bundle bundle) {
        googleApiClient.a(this);
        // The Smart Lock manager is created only once the client reports a connection, and it
        // reuses the request manager built in onAttach.
        smartlockSigninManager = SmartLockSigninManagerFactory.create(this, googleApiClient, signInRequestManager, this);
        smartlockSigninManager.start();
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    // SignInProcessCallback implementation

    @Override
    public void onSignInComplete() {
        getBaseActivity().showProgress();
    }

    /**
     * Success and cancellation end the same way. signInResultHandler is set only in
     * onActivityCreated, so these callbacks need that step to have run.
     */
    @Override
    public void onSignInSuccess() {
        hideProgress();
        signInResultHandler.finishSignIn();
    }

    @Override
    public void onSignInCancelled() {
        hideProgress();
        signInResultHandler.finishSignIn();
    }

    @Override
    public void onSignInFailure(SignInResult signInResult) {

        // The activity may already be gone when the failure arrives, so hiding progress is
        // guarded, but the error is still handed to signInResultHandler.
        if (getBaseActivity() != null) {
            getBaseActivity().hideProgress();
        }
        signInResultHandler.handleSignInError(signInResult);
    }

    // SmartlockCallback implementation
    @Override
    public void fillCredentials(String login, String password) {
        // view is created in onCreateView, so credentials can be filled only after the layout
        // exists.
        view.getEmailAddressPromptEditText().setText(login);
        view.getPasswordPromptEditText().setText(password);

    }

    public void finishSignIn() {
        // When the fragment is detached nothing happens; otherwise the progress indicator is
        // hidden before SignInUtils.dismissDialogAndLogOut runs.
        if (getBaseActivity() != null) {
            getBaseActivity().hideProgress();
            SignInUtils.dismissDialogAndLogOut(getBaseActivity());
        }

    }

    public void hideProgress() {
        if (ObjectUtils.isPresent(getBaseActivity())) {
            getBaseActivity().hideProgress();
        }
    }

    private void initViews(final View signInView) {
        view = new SignInView(signInView);

        view.getFbLoginButton().setReadPermissions(Arrays.asList("email"));

        // On tablets the parent fragment is given to the Facebook button, so the login activity
        // result is delivered to that fragment instead of this one.
        view.getFbLoginButton().setFragment(
                DeviceUtils.isTablet(getActivity()) ? getParentFragment() : this
        );

        // The Facebook section is hidden unless both flags are enabled; for example, the global
        // flag on with the brand flag off still hides it.
        if (!ConfigManager.isEnabled(ConfigKey.FACEBOOK_SIGNIN_ENABLED)
                || !ConfigManager.isEnabled(ConfigKey.BRAND_FACEBOOK_SIGNIN_ENABLED)) {
            view.getFbSignInLayout().setVisibility(View.GONE);
        }
        SignInUtils.logOutFacebookIfSignedOut(getActivity());
    }

    private void bindListeners() {

        // The listener receives the request manager built in onAttach, which runs before
        // onCreateView.
        view.getSignInButton().setOnClickListener(
                new SignInPageSignInButtonOnClickListener(getBaseActivity(), signInRequestManager, view));

        view.getSignUpButton().setOnClickListener(new SignInPageSignUpButtonOnClickListener(this));

        new SignInButtonStateBinder(view.getSignInButton())
                .bind(view.getEmailAddressPromptEditText(), view.getPasswordPromptEditText());

        // Facebook login results reach FBLoginCallbackHandler only because onActivityResult
        // forwards them to this same callbackManager.
        view.getFbLoginButton().registerCallback(callbackManager, new FBLoginCallbackHandler(this));
    }

    public boolean isFromDeeplink() {
        return isFromDeeplink;
    }

    public SignInView getSignInView() {
        return view;
    }

    public SignInRequestManager getSignInRequestManager() {
        return signInRequestManager;
    }
}
