/*
 * Runs the sign-in screen. It binds the form views, hands the sign-in button to the injected
 * presenter, and reacts to presenter callbacks by toggling progress, showing dialogs or
 * navigating. A second path links a Facebook login to an existing account: once a
 * FacebookSignInModel arrives through the arguments or showFacebookConnect, the sign-in button
 * sends the Facebook token with the typed email and password to the connect service on an io
 * thread, and passes the returned sign-in token to the presenter. SmartLock results come in as
 * local broadcasts and are routed through onActivityResult. Injection in onAttach must happen
 * before onCreateView, because setupListeners and initViews read the injected fields.
 */
package com.norbevia.android.presentation.authentication.model.signin.presenter.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.facebook.CallbackManager;
import com.facebook.internal.ImageRequest;
import com.google.android.gms.common.api.GoogleApiClient;
import com.norbevia.android.R;
import com.norbevia.android.logic.api.authentication.model.facebook.local.ConnectWithUserModel;
import com.norbevia.android.logic.api.authentication.model.facebook.remote.ConnectWithUserRemoteResult;
import com.norbevia.android.logic.api.authentication.model.signin.local.SignInResult;
import com.norbevia.android.logic.network.NetworkConnectionStatus;
import com.norbevia.android.presentation.authentication.model.signin.presenter.SignInCallback;
import com.norbevia.android.presentation.authentication.model.signin.presenter.handler.facebook.FacebookSignInCallback;
import com.norbevia.android.presentation.authentication.model.signin.presenter.listener.ForgotPasswordClickListener;
import com.norbevia.android.presentation.authentication.model.signin.presenter.listener.SignInClickListener;
import com.norbevia.android.presentation.authentication.model.signin.presenter.listener.SignInView;
import com.norbevia.android.presentation.authentication.model.signin.presenter.model.FacebookSignInModel;
import com.norbevia.android.presentation.authentication.model.signin.presenter.navigation.SignInNavigator;
import com.norbevia.android.presentation.common.presenter.base.fragment.HcomBaseFragment;
import com.norbevia.android.util.AppSchedulers;
import com.norbevia.android.util.DisposableUtils;
import com.norbevia.android.util.ValidationUtils;

import mobile.client.app.di.component.SignInFragmentComponent;
import mobile.client.app.logic.auth.facebook.connect.remote.ConnectWithUserService;
import mobile.client.app.logic.client.ClientIdProvider;
import mobile.client.app.logic.feature.Feature;
import mobile.client.app.logic.feature.FeatureToggles;
import mobile.client.app.logic.tracking.page.SignInPageTracker;
import mobile.client.app.presentation.auth.signin.screen.SignInPresenter;
import mobile.client.app.presentation.auth.signin.screen.dialog.SignInDialogs;
import mobile.client.app.presentation.auth.signin.screen.view.SignInViewHolder;
import mobile.client.app.presentation.auth.smartlock.callback.listener.SmartLockListener;
import mobile.client.app.presentation.auth.smartlock.result.SmartLockResultHandler;
import mobile.client.app.presentation.common.dialog.network.NetworkErrorDialog;
import mobile.client.app.presentation.common.form.SubmitButtonStateUpdater;
import shared.mobile.app.presentation.common.ExtraKey;

import java.util.Arrays;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;
import timber.log.Timber;

public class SignInFragment extends HcomBaseFragment implements SignInView, SmartLockListener,
		GoogleApiClient.ConnectionCallbacks, SignInCallback {

	/**
	 * The package-private fields down to sessionTracker are only filled by the component inject
	 * call in onAttach, since nothing else in this class assigns them.
	 */
	SignInNavigator signInNavigator;

	SmartLockResultHandler activityResultHandler;

	CallbackManager callbackManager;

	ConnectWithUserService connectUseCase;

	NetworkConnectionStatus networkConnectionStatus;

	ClientIdProvider clientIdProvider;

	/**
	 * Decides whether Facebook login results are delivered to the parent fragment or to this one.
	 */
	boolean useParentFragment;

	SignInPresenter presenter;

	FacebookSignInCallback facebookCallbackHandler;

	GoogleApiClient googleApiClient;

	SignInPageTracker sessionTracker;

	private SignInViewHolder viewHolder;
	/**
	 * Read from the arguments in onCreateView; it stays false when there are no arguments.
	 */
	private boolean fromDeeplink;
	/**
	 * Non-null means connect mode. It is set from the arguments or by showFacebookConnect, and
	 * processConnectResult writes the server token into it before signing in.
	 */
	private FacebookSignInModel fbSignInModel;
	/**
	 * Holds only the latest connect request so that onDestroy can dispose it.
	 */
	private Disposable disposable;

	// SmartLock results arrive as local broadcasts and are forwarded as activity results
	private BroadcastReceiver smartLockReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// A missing result-code extra is read as 0.
			int resultCode = intent.getIntExtra(ExtraKey.RESULT_CODE_EXTRA.getKey(), 0);
			// The fixed request code makes this broadcast look like an activity result, so
			// activityResultHandler can claim it.
			onActivityResult(231, resultCode, intent);
		}
	};

	private BroadcastReceiver smartLockHintReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Same forwarding as smartLockReceiver, but with a different fixed request code so the
			// hint result can be told apart.
			int resultCode = intent.getIntExtra(ExtraKey.RESULT_CODE_EXTRA.getKey(), 0);
			onActivityResult(12, resultCode, intent);
		}
	};

	/**
	 * Needs viewHolder from initViews and the injected presenter, callbackManager and
	 * facebookCallbackHandler, so it only runs after both.
	 */
	private void setupListeners() {
		viewHolder.getSignInButton().setOnClickListener(
				new SignInClickListener(getBaseActivity(), presenter,
						viewHolder));
		viewHolder.getForgotPasswordView().setOnClickListener(new ForgotPasswordClickListener(this));

		// The sign-in button's enabled state follows the contents of both the email and the
		// password fields.
		new SubmitButtonStateUpdater(viewHolder.getSignInButton()).watch(viewHolder.getEmailField(), viewHolder.getPasswordField());

		// Facebook login results only reach facebookCallbackHandler if onActivityResult passes
		// them to callbackManager.
		viewHolder.getFacebookLoginButton().registerCallback(this.callbackManager, facebookCallbackHandler);
	}

	/**
	 * Connect-mode layout. The Facebook section is made INVISIBLE rather than GONE, so it still
	 * takes up its space in the layout.
	 */
	private void showSignInForm() {
		viewHolder.getConnectInfoView().setVisibility(View.VISIBLE);
		viewHolder.getDefaultHeaderView().setVisibility(View.GONE);
		viewHolder.getFacebookSection().setVisibility(View.INVISIBLE);
	}

	public static SignInFragment newInstance(Bundle bundle) {
		SignInFragment fragment = new SignInFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	private void handleConnectResult(ConnectWithUserRemoteResult result) {
		hideProgress();
		processConnectResult(result);
	}

	/**
	 * Shows a network error dialog and sends nothing when offline. Otherwise it shows progress and
	 * starts the connect request.
	 */
	private void connectWithToken(String token) {
		AppSchedulers.hideKeyboard(getBaseActivity(), viewHolder.getPasswordField());

		if (networkConnectionStatus.isConnected()) {
			getBaseActivity().getProgressIndicator().show();

			// The request pairs the Facebook token with the credentials of the existing account,
			// as typed into the form.
			ConnectWithUserModel model = new ConnectWithUserModel();
			model.setToken(token);
			model.setClientId(clientIdProvider.getClientId(getBaseActivity()));
			model.setPassword(this.viewHolder.getPasswordField().getText().toString());
			model.setUserName(this.viewHolder.getEmailField().getText().toString());

			// subscribeOn applies upstream, so parseConnectResponse also runs on the io thread and
			// only the result or error handler runs on the main thread. Request failures and
			// exceptions thrown while parsing both end in handleConnectError.
			disposable = connectUseCase.connect(ConnectWithUserService.CONNECT_ENDPOINT, model)
					.map(response -> SignInFragment.this.parseConnectResponse(response)).subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread()).subscribe(result -> SignInFragment.this.handleConnectResult(result),
							e1 -> SignInFragment.this.handleConnectError(e1));
		} else {
			new NetworkErrorDialog().show(getBaseActivity());
		}
	}

	@Override
	public void onSignInCompleted() {
		hideProgress();
		signInNavigator.proceedAfterSignIn();
	}

	@Override
	public void showProgress() {
		getBaseActivity().getProgressIndicator().show();
	}

	@Override
	public SignInPresenter getPresenter() {
		return presenter;
	}

	@Override
	public void onCredentialRequestCancelled() {
	}

	@Override
	public void onConnectionSuspended(int cause) {
	}

	/**
	 * Hides progress and shows the generic error dialog. It does nothing when no activity is
	 * attached.
	 */
	@Override
	public void hideProgressAndClose() {
		if (getBaseActivity() != null) {
			getBaseActivity().getProgressIndicator().hide();
			SignInDialogs.showGenericError(getBaseActivity());
		}
	}

	@Override
	public void hideProgress() {
		if (ValidationUtils.isPresent(getBaseActivity())) {
			getBaseActivity().getProgressIndicator().hide();
		}
	}

	public void restoreCredentials() {
		this.presenter.restoreCredentials();
	}

	public SignInViewHolder getViewHolder() {
		return viewHolder;
	}

	public boolean isCredentialSaveEnabled() {
		return this.presenter.isCredentialSaveEnabled();
	}

	public boolean isFromDeeplink() {
		return fromDeeplink;
	}

	@Override
	public void fillCredentials(String username, String password) {
		viewHolder.getEmailField().setText(username);
		viewHolder.getPasswordField().setText(password);
	}

	/**
	 * Unregisters itself so that this callback fires at most once per registration.
	 */
	@Override
	public void onConnected(Bundle bundle) {
		googleApiClient.unregisterConnectionCallbacks(this);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A result that activityResultHandler claims stops here. Otherwise it goes to the
		// superclass and to the Facebook callbackManager.
		if (activityResultHandler == null || !activityResultHandler.handleActivityResult(requestCode, resultCode, data)) {
			super.onActivityResult(requestCode, resultCode, data);
			callbackManager.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// Must come first, since the receivers and every later lifecycle step use injected fields.
		SignInFragmentComponent.Initializer.init(this).inject(this);

		// These registrations are paired with the unregistrations in onDetach, so receivers live
		// only while the fragment is attached.
		LocalBroadcastManager.getInstance(getContext()).registerReceiver(smartLockReceiver, new IntentFilter(
				"com.norbevia.android.SMARTLOCK"));
		LocalBroadcastManager.getInstance(getContext()).registerReceiver(smartLockHintReceiver, new IntentFilter(
				"com.norbevia.android.SMARTLOCK_HINT"));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// Arguments are read before initViews so that onViewCreated can see fbSignInModel.
		Bundle args = getArguments();
		if (args != null) {
			fromDeeplink = args.getBoolean(ExtraKey.FROM_DEEPLINK.getKey());
			fbSignInModel = (FacebookSignInModel) args.getSerializable(ExtraKey.FB_SIGN_IN_MODEL.getKey());
		}

		View rootView = inflater.inflate(R.layout.aut_sig_p_signin, container, false);
		initViews(rootView);
		setupListeners();
		return rootView;
	}

	@Override
	public void onDestroy() {
		// Stops a connect request that is still running, so its result cannot touch views after
		// destruction.
		DisposableUtils.dispose(this.disposable);
		super.onDestroy();
	}

	@Override
	public void onDetach() {
		LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(smartLockReceiver);
		LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(smartLockHintReceiver);
		super.onDetach();
	}

	@Override
	public void onResume() {
		super.onResume();
		sessionTracker.trackPageView();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Connect mode is entered here rather than in onCreateView, because showFacebookConnect
		// calls getView(), which is only set once onCreateView has returned.
		if (fbSignInModel != null) {
			showFacebookConnect(fbSignInModel);
		}
	}

	@Override
	public void showProfilePicture(String pictureUrl) {
		// Requests a square picture, using the same small preset dimension for both width and
		// height.
		getViewHolder().getProfilePictureView().setImageURI(
				ImageRequest.getProfilePictureUri(pictureUrl,
						getResources().getDimensionPixelSize(R.dimen.com_facebook_profilepictureview_preset_size_small),
						getResources().getDimensionPixelSize(R.dimen.com_facebook_profilepictureview_preset_size_small)));
	}

	@Override
	public void onSignInError() {
		hideProgressAndClose();
	}

	@Override
	public void onSignInResult(SignInResult result) {
		if (getBaseActivity() != null)
			getBaseActivity().getProgressIndicator().hide();
		signInNavigator.handleSignInResult(result);
	}

	@Override
	public void showFacebookConnect(final FacebookSignInModel model) {
		fbSignInModel = model;
		// Replaces the listener installed in setupListeners, so from now on the button starts
		// connectWithToken instead of the normal sign-in.
		viewHolder.getSignInButton().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				connectWithToken(model.getToken());
			}
		});
		viewHolder.getEmailField().setText(model.getEmail());
		showSignInForm();

		final String brandName = getActivity().getString(R.string.brand_name);
		// Posting defers the prompt until the view's message queue runs, after the current setup
		// has finished.
		getView().post(new Runnable() {
			@Override
			public void run() {
				SignInDialogs.showError(getActivity(), getActivity().getString(
						R.string.msg_signin_same_email_prompt_message, brandName));
			}
		});
	}

	/**
	 * Only a 200 response yields a token, with quotes and newlines stripped: for example a body of
	 * "abc" in quotes followed by a newline becomes abc. For any other code the token is left
	 * unset, and the code is kept for processConnectResult.
	 */
	private ConnectWithUserRemoteResult parseConnectResponse(Response<String> response) {
		ConnectWithUserRemoteResult result = new ConnectWithUserRemoteResult();

		int responseCode = response.code();
		if (responseCode == 200) {
			result.setSignInToken(response.body().replace("\"", "").replace("\n", ""));
		}
		result.setResponseCode(responseCode);
		return result;
	}

	private void handleConnectError(Throwable e) {
		hideProgressAndClose();
	}

	private void initViews(View contentView) {
		viewHolder = new SignInViewHolder(contentView);
		// Requests only the email read permission from Facebook.
		viewHolder.getFacebookLoginButton().setReadPermissions(Arrays.asList("email"));
		viewHolder.getFacebookLoginButton().setFragment(useParentFragment ? getParentFragment() : this);
		// When the feature toggle is off, the Facebook section is removed from the layout
		// entirely.
		if (!FeatureToggles.isEnabled(Feature.FACEBOOK_SIGNIN_ENABLED)) {
			viewHolder.getFacebookSection().setVisibility(View.GONE);
		}
		SignInDialogs.reset();
	}

	/**
	 * With a token, it signs in through the presenter using the updated model. Without one, a 400
	 * or 401 shows the wrong email or password message, and any other code, such as 500, shows the
	 * generic error.
	 */
	private void processConnectResult(ConnectWithUserRemoteResult result) {
		String token = result.getSignInToken();
		if (ValidationUtils.isPresent(token)) {
			fbSignInModel.setToken(token);
			getPresenter().signInWithFacebook(fbSignInModel);
		} else {
			Timber.d("HTTP response code:" + result.getResponseCode());
			if ((result.getResponseCode() == 400)
					|| (result.getResponseCode() == 401)) {
				SignInDialogs.showError(getActivity(), getActivity().getString(R.string.sig_in_p_fbconnect_wrong_email_or_password));
			} else {
				SignInDialogs.showGenericError(getActivity());
			}
		}
	}
}
