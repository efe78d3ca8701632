package com.norbevia.android.modules.authentication.signout.presenter.asynctask;

import android.content.Context;

import com.norbevia.android.common.service.NetworkConnectionService;
import com.norbevia.android.common.service.UserContextService;
import com.norbevia.android.modules.common.presenter.asynctask.AsyncTaskObserver;
import com.norbevia.android.modules.common.presenter.asynctask.ObservableAsyncTask;
import com.norbevia.android.modules.widget.broadcast.AppWidgetBroadcastSender;
import com.norbevia.common.model.authentication.signout.local.SignOutResult;
import com.norbevia.logic.common.remote.exception.VersionNotSupportedException;
import com.norbevia.logic.common.remote.session.SessionServiceImpl;
import com.norbevia.logic.modules.authentication.signout.service.SignOutService;

/**
 * Asynchronous sign out task.<br/>
 * <br/>
 * <b>Note:</b> This {@link ObservableAsyncTask} does not pass any initial parameters (therefore the {@link Void} class is used). It returns the
 * {@link SignOutResult} object, which is empty when there is no network connection.
 * 
 */
public class SignOutAsyncTask extends ObservableAsyncTask<Void, SignOutResult> {

    public SignOutAsyncTask(final Context aContext, final AsyncTaskObserver<? super SignOutResult> anObserver, boolean shouldDisplayProgressDialog) {
        super(aContext, anObserver,shouldDisplayProgressDialog);
    }

    @Override
    protected SignOutResult processInBackground(final Void aUnused) throws VersionNotSupportedException {
        SignOutResult result;
        if (NetworkConnectionService.checkNetworkConnection(getContext())) {
            SignOutService service = new SignOutService();
            result= service.signOut();
        } else {
            // Offline, no server call is made and an empty result is returned. The local sign out
            // below still happens.
            result = new SignOutResult();
        }

        //always kill the current session id even though possibly it is not in sync with the server.
        SessionServiceImpl.getInstance().killSession();

        // On every run that gets this far, including offline ones, the stored user context is
        // removed and the widget is refreshed.
        UserContextService.getDefaultUserContextService().removeUserContextBean(getContext());
        AppWidgetBroadcastSender.getInstance().requestAppWidgetUpdate(getContext());

        return result;
    }
}
