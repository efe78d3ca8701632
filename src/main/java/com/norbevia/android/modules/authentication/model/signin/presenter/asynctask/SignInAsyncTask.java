/*
 * Runs a sign-in call in the background and applies its side effects before returning the result
 * to the HcomAsyncTask callback. The service call always runs to completion, and cancellation is
 * checked only afterwards; in that case nothing is stored or updated, but the result is still
 * returned. On success, the sign-in data is stored and notifications are handled, with widgets and
 * the session refreshed only for a manual sign-in. On failure, stored data is cleared, and widgets
 * refresh only for an auto sign-in.
 */
package com.norbevia.android.modules.authentication.model.signin.presenter.asynctask;

import android.app.Activity;

import com.norbevia.android.logging.Logger;
import com.norbevia.android.modules.authentication.model.signin.local.AutoSignInModel;
import com.norbevia.android.modules.authentication.model.signin.local.SignInModel;
import com.norbevia.android.modules.authentication.model.signin.local.SignInResult;
import com.norbevia.android.modules.authentication.signin.process.service.SignInService;
import com.norbevia.android.modules.common.network.exception.RemoteServiceException;
import com.norbevia.android.modules.common.presenter.task.AsyncTaskCallback;
import com.norbevia.android.modules.common.presenter.task.HcomAsyncTask;
import com.norbevia.android.modules.notification.local.LocalNotificationProcessorService;
import com.norbevia.android.modules.widget.update.WidgetUpdater;
import com.norbevia.android.net.session.SessionUpdater;
import com.norbevia.android.storage.SignInDataStorage;

import java.net.URISyntaxException;

public class SignInAsyncTask extends HcomAsyncTask<SignInModel, SignInResult> {

    private static final String TAG = SignInAsyncTask.class.getSimpleName();

    public SignInAsyncTask(final Activity activity, final AsyncTaskCallback<? super SignInResult> callback,
                    final boolean forwardExceptionToCallback) {
        super(activity, callback, forwardExceptionToCallback);
    }

    @Override
    protected SignInResult executeInBackground(final SignInModel model) throws RemoteServiceException {

        SignInResult signInResult = new SignInService().signIn(model);
        // An AutoSignInModel argument marks an auto sign-in, which changes which widget and
        // session updates run below.
        final boolean isAutoSignIn = model instanceof AutoSignInModel;

        if (isCancelled()) {
            Logger.debug(TAG, "This was a cancelled (auto) sign in process. Don't care about the result");
        } else if (!signInResult.hasErrors()) {

            SignInDataStorage.getInstance().store(model, signInResult, getActivity());

            if (!isAutoSignIn) {
                WidgetUpdater.getInstance().updateWidgets(getActivity());
				// A malformed URI during the session update is only logged and does not turn a
				// successful sign-in into a failure.
				try {
					SessionUpdater.update(getActivity());
				} catch (URISyntaxException e) {
					Logger.error(TAG, e.getMessage());
				}
            }
            LocalNotificationProcessorService.handleSignIn(getActivity());
        } else {

            // Any error clears the stored sign-in data, so a rejected sign-in leaves no earlier
            // stored data behind.
            SignInDataStorage.getInstance().clear(getActivity());

            if (isAutoSignIn) {
                WidgetUpdater.getInstance().updateWidgets(getActivity());
            }
            LocalNotificationProcessorService.handleSignInFailure(getActivity());
        }
        return signInResult;
    }
}
