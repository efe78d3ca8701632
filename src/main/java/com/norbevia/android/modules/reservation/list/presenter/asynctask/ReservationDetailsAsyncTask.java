/*
 * Fetches reservation details for given request params. processInBackground wraps the service call
 * in an AutoSignInCallback and passes it, with the task's context, to AutoSigninService. An
 * AutoSignInException is turned into a returned result instead of being thrown, while a
 * VersionNotSupportedException still propagates out of the method. ReservationItemListener starts
 * this task for a clicked row when the network is available.
 */
package com.norbevia.android.modules.reservation.list.presenter.asynctask;

import android.content.Context;

import com.norbevia.android.modules.authentication.autosignin.AutoSignInCallback;
import com.norbevia.android.modules.authentication.autosignin.AutoSignInException;
import com.norbevia.android.modules.authentication.autosignin.AutoSigninService;
import com.norbevia.android.modules.common.presenter.asynctask.AsyncTaskObserver;
import com.norbevia.android.modules.common.presenter.asynctask.ObservableAsyncTask;
import com.norbevia.android.modules.widget.broadcast.AppWidgetBroadcastSender;
import com.norbevia.common.model.common.error.ErrorCodes;
import com.norbevia.common.model.reservation.details.remote.ReservationDetailsRequestContext;
import com.norbevia.common.model.reservation.details.remote.ReservationDetailsRequestParams;
import com.norbevia.logic.common.remote.exception.VersionNotSupportedException;
import com.norbevia.logic.modules.reservation.details.service.ReservationDetailsService;

public class ReservationDetailsAsyncTask
        extends ObservableAsyncTask<ReservationDetailsRequestParams, ReservationDetailsRequestContext> {

    private ReservationDetailsService service = new ReservationDetailsService();

    public ReservationDetailsAsyncTask(Context context,
            AsyncTaskObserver<? super ReservationDetailsRequestContext> observer, boolean showProgress) {
        super(context, observer, showProgress);
    }

    @Override
    protected ReservationDetailsRequestContext processInBackground(final ReservationDetailsRequestParams param)
            throws VersionNotSupportedException {

        ReservationDetailsRequestContext result;
        // param is final so the anonymous callback can capture it; the service call runs only when
        // AutoSigninService invokes callback().
        AutoSignInCallback<ReservationDetailsRequestContext> callback = new AutoSignInCallback<ReservationDetailsRequestContext>() {
            @Override
            public ReservationDetailsRequestContext callback() throws VersionNotSupportedException {
                return service.getReservationDetails(param);
            }
        };

        try {
            result = AutoSigninService.getInstance().callWithAutoSignIn(callback, getContext());
        } catch (AutoSignInException e) {
            // On sign-in failure the result is a new context whose only added error is
            // AUTO_LOGIN_ERROR, and an app widget update is requested with the task's context.
            result = new ReservationDetailsRequestContext();
            result.addError(ErrorCodes.AUTO_LOGIN_ERROR);
            AppWidgetBroadcastSender.getInstance().requestAppWidgetUpdate(getContext());
        }
        return result;

    }

}
