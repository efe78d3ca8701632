/*
 * Performs a credential or automatic sign-in and applies its side effects before returning the
 * SignInResult. SignInExecutor runs first. Unless the request was cancelled, a successful result
 * saves the user and starts post-login work, while a failed result clears the stored user and
 * starts logoff handling.
 */
package com.norbevia.android.modules.authentication.model.signin.request;

import android.app.Activity;

import com.norbevia.android.logging.Logger;
import com.norbevia.android.util.notification.NotificationHelper;
import com.norbevia.android.modules.authentication.remote.signin.executor.SignInExecutor;
import com.norbevia.common.model.authentication.signin.local.AutoSignInModel;
import com.norbevia.common.model.authentication.signin.local.SignInModel;
import com.norbevia.android.modules.authentication.model.signin.local.SignInResult;
import com.norbevia.android.presentation.notification.local.LocalNotificationProcessorService;
import com.norbevia.android.modules.widget.broadcast.AppWidgetBroadcastSender;
import com.norbevia.android.storage.UserStorage;
import com.octo.android.robospice.request.SpiceRequest;

public class SignInRequest extends SpiceRequest {

    public static final String TAG = "SignInRequest";

    private Activity activity;
    private SignInModel param;

    public SignInRequest(Activity activity) {
        super(SignInResult.class);
        this.activity = activity;
    }

    @Override
    public Object loadDataFromNetwork() throws Exception {
        return performSignIn();
    }

    public SignInResult performSignIn() throws Exception {

        SignInResult result = new SignInExecutor().execute(param);

        // A null param fails the instanceof check, so it counts as a manual sign-in.
        boolean isAutoLogin = param instanceof AutoSignInModel;

        // Cancellation is checked only after the executor returns, so the network call is still
        // made; the result is returned in both cases.
        if (isCancelled()) {
            // If the user cancelled this request, the result should be
            // ignored.
            Logger.e(TAG, "This was a cancelled (auto) sign in process. Don't care about the result");
        } else if (!result.hasErrors()) {
            NotificationHelper.clearNotifications(activity);
            UserStorage.getInstance().saveUser(param, result, activity);
            // A widget update is requested on manual success; for an auto sign-in it is requested
            // only on failure.
            if (!isAutoLogin) {
                AppWidgetBroadcastSender.getInstance().requestAppWidgetUpdate(activity);
            }
            LocalNotificationProcessorService.startOnUserLogin(activity);

            // 63 is the result code handed to the calling activity on success.
            activity.setResult(63);
        } else {
            // Every failure, including an automatic one, removes the stored user.
            UserStorage.getInstance().clearUser(activity);
            if (isAutoLogin) {
                AppWidgetBroadcastSender.getInstance().requestAppWidgetUpdate(activity);
            }
            LocalNotificationProcessorService.startOnUserLogoff(activity);
        }
        return result;
    }

    public void setParam(SignInModel param) {
        this.param = param;
    }

    public SignInModel getParam() {
        return param;
    }
}
