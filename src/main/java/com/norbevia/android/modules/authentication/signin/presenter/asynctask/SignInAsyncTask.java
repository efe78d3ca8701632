/*
 * Runs a sign in on a background thread through ObservableAsyncTask and reports the SignInResult
 * to the observer passed to the constructor. The outcome decides what happens to the stored user
 * context: a result without errors stores it from the model and result, and a result with errors
 * removes it. An app widget update is requested only after a manual success or an automatic
 * failure.
 */
package com.norbevia.android.modules.authentication.signin.presenter.asynctask;

import android.content.Context;

import com.norbevia.android.common.service.UserContextService;
import com.norbevia.android.modules.common.presenter.asynctask.AsyncTaskObserver;
import com.norbevia.android.modules.common.presenter.asynctask.ObservableAsyncTask;
import com.norbevia.android.modules.widget.broadcast.AppWidgetBroadcastSender;
import com.norbevia.common.model.authentication.signin.local.AutoSignInModel;
import com.norbevia.common.model.authentication.signin.local.SignInModel;
import com.norbevia.common.model.authentication.signin.local.SignInResult;
import com.norbevia.logic.common.remote.exception.VersionNotSupportedException;
import com.norbevia.logic.modules.authentication.signin.service.SignInService;

/**
 * Asynchronous sign in task.<br/>
 * <br/>
 * On success the user context is stored, on failure it is removed. The app widget is asked to update after a successful manual sign in or
 * a failed automatic sign in.
 */
public class SignInAsyncTask extends ObservableAsyncTask<SignInModel, SignInResult> {

    /**
     * The progress dialog flag is passed unchanged to ObservableAsyncTask.
     */
    public SignInAsyncTask(final Context aContext, final AsyncTaskObserver<? super SignInResult> anObserver, boolean shouldDisplayProgressDialog) {
        super(aContext, anObserver, shouldDisplayProgressDialog);
    }

    /**
     * Calls the remote sign in synchronously, so this must only run as the background step of the
     * task. A VersionNotSupportedException from the service propagates to the superclass before
     * any user context change.
     */
    @Override
    protected SignInResult processInBackground(final SignInModel aModel) throws VersionNotSupportedException {
        SignInService service = new SignInService();
        SignInResult result = service.signIn(aModel);
        // Automatic sign in is recognised only by the model being an AutoSignInModel; any other
        // SignInModel counts as manual.
        final boolean isAutoSignin = aModel instanceof AutoSignInModel;

        if (!result.hasErrors()) {
            UserContextService.getDefaultUserContextService().storeUserContextBean(aModel, result, getContext());
            if (!isAutoSignin) {
                AppWidgetBroadcastSender.getInstance().requestAppWidgetUpdate(getContext());
            }
        } else {
            UserContextService.getDefaultUserContextService().removeUserContextBean(getContext());
            // Example: an AutoSignInModel whose result has errors clears the context and updates
            // the widget, while a failed manual sign in clears the context without a widget
            // update.
            if (isAutoSignin) {
                AppWidgetBroadcastSender.getInstance().requestAppWidgetUpdate(getContext());
            }
        }

        return result;
    }
}
