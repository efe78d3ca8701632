/*
 * Sends email/password or Facebook token sign-in requests and routes each outcome to two
 * listeners. The SignInProcessCallback updates the UI. The SmartLockCredentialSaver receives the
 * credential first and later learns whether sign-in succeeded, was rejected or failed. A request
 * is sent through the activity's spice manager only when a network connection exists; otherwise a
 * failure result is built locally. The manager registers itself as the request listener, so spice
 * results arrive in onRequestFailure and onRequestSuccess. setSignInProcessCallback must be called
 * before any sign-in, because every path uses the callback without a null check.
 */
package com.norbevia.android.modules.authentication.model.signin;

import com.norbevia.common.model.authentication.signin.local.AutoSignInModel;
import com.norbevia.common.model.authentication.signin.local.SignInModel;
import com.norbevia.android.modules.authentication.model.signin.local.SignInErrorCode;
import com.norbevia.android.modules.authentication.model.signin.local.SignInResult;
import com.norbevia.android.modules.authentication.model.signin.presenter.listener.SignInProcessCallback;
import com.norbevia.android.modules.authentication.model.signin.presenter.model.FBSignInModel;
import com.norbevia.android.modules.authentication.model.signin.request.AutoSignInRequest;
import com.norbevia.android.modules.authentication.model.signin.request.SignInRequest;
import com.norbevia.android.modules.authentication.signin.process.state.SignInState;
import com.norbevia.android.modules.authentication.smartlock.credentials.SmartLockCredentialSaver;
import com.norbevia.android.common.service.NetworkConnectionService;
import com.norbevia.android.modules.common.presenter.base.activity.HcomBaseActivity;
import com.octo.android.robospice.exception.RequestCancelledException;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.SpiceRequest;
import com.octo.android.robospice.request.listener.RequestListener;

public class SignInRequestManager implements RequestListener<SignInResult> {
    private final HcomBaseActivity activity;
    private SmartLockCredentialSaver smartlockCredentialSaver;
    private SignInProcessCallback signInProcessCallback;

    public SignInRequestManager(HcomBaseActivity activity, SmartLockCredentialSaver smartlockCredentialSaver) {
        this.activity = activity;
        this.smartlockCredentialSaver = smartlockCredentialSaver;
    }

    public void signIn(final String email, final String password) {
        // The credential goes to the saver before the request, so the later success, rejection or
        // failure call can act on it; plain email sign-in passes null as the first argument.
        smartlockCredentialSaver.setCredential(null, email, password);
        executeRequest(createSignInRequest(email, password));
    }

    public void signInWithFacebook(FBSignInModel fbSignInModel) {
        // The Facebook site is passed as the first argument, and the Facebook user name stands in
        // for the email both here and in the auto sign-in request.
        smartlockCredentialSaver.setCredential("https://www.facebook.com", fbSignInModel.getFbUserName(), fbSignInModel.getToken());
        executeRequest(createAutoSignInRequest(fbSignInModel.getToken(), fbSignInModel.getFbUserName()));
    }

    // Request failure callback; a cancelled request is not reported as a failure
    @Override
    public void onRequestFailure(final SpiceException spiceException) {

        // SignInState is reset on every failure, including cancellation, but only failures that
        // are not cancellations reach the callback and the saver.
        SignInState.reset();
        
        if (!(spiceException instanceof RequestCancelledException)) {

            SignInResult result = new SignInResult();
            result.getErrors().add(SignInErrorCode.REMOTE_SERVICE_ACCESS_PROBLEM);
            signInProcessCallback.onSignInFailure(result);
            smartlockCredentialSaver.onSignInFailed();
        }
    }

    // Request success callback
    @Override
    public void onRequestSuccess(final SignInResult result) {
        handleSignInResult(result);
    }

    /**
     * Public, so a result obtained elsewhere can go through the same reporting. Any error code
     * counts as a rejection from the service, unlike the failure paths, which mean no answer came.
     * A success leaves SignInState untouched.
     */
    public void handleSignInResult(SignInResult result) {
        if (!result.hasErrors()) {
            signInProcessCallback.onSignInSuccess();
            smartlockCredentialSaver.onSignInSucceeded();
        } else {
            SignInState.reset();
            signInProcessCallback.onSignInFailure(result);
            smartlockCredentialSaver.onSignInRejected();
        }
    }
    
    /**
     * With a connection, onSignInComplete fires before the request is queued, and the outcome
     * arrives later through this listener. Without one, nothing is sent and the same
     * REMOTE_SERVICE_ACCESS_PROBLEM failure is reported at once, with no SignInState reset on this
     * path.
     */
    private void executeRequest(final SpiceRequest<SignInResult> request) {
        if (NetworkConnectionService.checkNetworkConnection(activity)) {
            signInProcessCallback.onSignInComplete();
            activity.getSpiceManager().execute(request, this);
        } else {
            SignInResult result = new SignInResult();
            result.getErrors().add(SignInErrorCode.REMOTE_SERVICE_ACCESS_PROBLEM);
            signInProcessCallback.onSignInFailure(result);
            smartlockCredentialSaver.onSignInFailed();
        }
    }
    
    private SignInRequest createSignInRequest(final String email, final String password) {
        final SignInRequest signInRequest = new SignInRequest(activity);
        final SignInModel signInModel = new SignInModel();
        signInModel.setEmail(email);
        signInModel.setPassword(password);

        signInRequest.setParam(signInModel);

        return signInRequest;
    }

    /**
     * Same shape as createSignInRequest, but builds an AutoSignInRequest carrying a login token
     * instead of a password.
     */
    private AutoSignInRequest createAutoSignInRequest(final String loginToken, final String email) {
        final AutoSignInRequest signInRequest = new AutoSignInRequest(activity);
        final AutoSignInModel signInModel = new AutoSignInModel();
        signInModel.setEmail(email);
        signInModel.setLoginToken(loginToken);

        signInRequest.setParam(signInModel);

        return signInRequest;
    }

    public void setSignInProcessCallback(SignInProcessCallback signInProcessCallback) {
        this.signInProcessCallback = signInProcessCallback;
    }
}
