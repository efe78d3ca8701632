/*
 * Signs the user out on a background thread and passes the SignOutResult to the observer given to
 * the constructor. Local state is handled first: stored user data is cleared, the local
 * notification service is started for logoff, widgets are updated and shown notifications are
 * cleared. All of this happens before any network call, so it is done even if that call throws.
 * The remote service is called only when the device is connected. The session and stored deep
 * links are cleared afterwards.
 */
package com.norbevia.android.modules.authentication.model.signout.presenter.asynctask;

import android.app.Activity;

import com.norbevia.android.deeplink.helper.DeepLinkHelper;
import com.norbevia.android.modules.authentication.model.signout.local.SignOutResult;
import com.norbevia.android.modules.common.network.exception.RemoteServiceException;
import com.norbevia.android.modules.common.network.ConnectivityChecker;
import com.norbevia.android.modules.common.presenter.task.AsyncTaskBase;
import com.norbevia.android.modules.common.presenter.task.AsyncTaskObserver;
import com.norbevia.android.modules.common.session.SessionManager;
import com.norbevia.android.modules.notification.local.LocalNotificationProcessorService;
import com.norbevia.android.storage.UserStorage;
import com.norbevia.android.logging.Logger;
import com.norbevia.android.util.notification.NotificationHelper;
import com.norbevia.android.modules.widget.update.WidgetUpdater;
import com.norbevia.android.modules.authentication.service.signout.remote.SignOutRemoteService;

import java.net.URISyntaxException;

public class SignOutAsyncTask extends AsyncTaskBase<Void, SignOutResult> {

    private static final String TAG = SignOutAsyncTask.class.getSimpleName();

    public SignOutAsyncTask(Activity caller, AsyncTaskObserver<? super SignOutResult> subscriber, boolean showProgress) {
        super(caller, subscriber, showProgress);
    }

    @Override
    protected SignOutResult runInBackground(Void v) throws RemoteServiceException {
        UserStorage.getInstance().clearUserData(getActivity());
        LocalNotificationProcessorService.startForUserLogoff(getActivity());
        WidgetUpdater.getInstance().updateWidgets(getActivity());
        NotificationHelper.clearNotifications(getActivity());
        // With no connection there is no remote call. The new SignOutResult has an empty error
        // list, so the observer treats the sign-out as successful.
        SignOutResult signOutResult = ConnectivityChecker.getInstance().isConnected(getActivity()) ? new SignOutRemoteService().signOut()
                : new SignOutResult();
        // Reached only if signOut did not throw. A RemoteServiceException skips clearing the
        // session and deep links and is passed up to AsyncTaskBase.
        SessionManager.getInstance().clearSession();

        // A URISyntaxException from clearing deep links is only logged, so it cannot turn an
        // otherwise finished sign-out into a failure.
        try {
            DeepLinkHelper.clearDeepLinks(getActivity());
        } catch (URISyntaxException e) {
            Logger.error(TAG, e.getMessage());
        }

        return signOutResult;
    }
}
