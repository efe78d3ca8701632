package com.norbevia.android.modules.common.navigation.listener;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.norbevia.android.common.service.NetworkConnectionService;
import com.norbevia.android.common.service.PreferenceService;
import com.norbevia.android.common.service.UserContextService;
import com.norbevia.android.modules.common.presenter.asynctask.AsyncTaskObserver;
import com.norbevia.android.modules.common.presenter.dialog.DialogFactory;
import com.norbevia.android.modules.reservation.form.presenter.asynctask.ReservationFormAsyncTask;
import com.norbevia.android.presentation.reservation.form.presenter.ReservationFormActivity;
import com.norbevia.android.storage.db.reservation.dao.ReservationDAO;
import com.norbevia.common.model.common.user.dao.UserContextBean;
import com.norbevia.common.model.reservation.list.local.ReservationFormModel;
import com.norbevia.common.model.reservation.list.local.ReservationFormResult;
import com.norbevia.common.model.reservation.list.local.ReservationFormSuccessRemoteResult;

/**
 * Listener for the start of the "reservation list" process.
 */
public class StartReservationsActivityListener implements View.OnClickListener {

    /**
     * Receives the reservation result whether it comes from the remote task or from the local
     * database.
     */
    private AsyncTaskObserver<? super ReservationFormResult> observer;

    public StartReservationsActivityListener(AsyncTaskObserver<? super ReservationFormResult> observer) {
        this.observer = observer;
    }

    @Override
    public void onClick(View v) {
        // check connection
        Context context = v.getContext();
        // Checked once here and reused by both the signed-in and signed-out branches.
        boolean online = NetworkConnectionService.checkNetworkConnection(context);
        // check if user is signed in
        if (UserContextService.getDefaultUserContextService().isLocallyAutenticated(context.getApplicationContext())) {
            // fetch the reservations remotely when online and no update is pending,
            // otherwise use the locally stored reservations
            if (online && !PreferenceService.getInstance().getBooleanPreference(PreferenceService.PreferenceKey.UPDATE_NEEDED, context, false)) {
                // The task is started with an empty model array, so it gets no form input.
                new ReservationFormAsyncTask(context, observer, true).execute(new ReservationFormModel[] {});
            } else {

                // A signed-in user is expected to have a stored context bean, because its email is
                // read with no null check.
                UserContextBean storedUserContextBean = UserContextService.getDefaultUserContextService()
                        .getStoredUserContextBean(context.getApplicationContext());

                String email = storedUserContextBean.getEmail();

                // Reservations come from the local database, keyed by the stored user's email.
                ReservationFormSuccessRemoteResult remoteResult = new ReservationDAO().getReservations(context, email);
                ReservationFormResult result = new ReservationFormResult();
                result.setRemoteResult(remoteResult);

                // The observer is called synchronously inside onClick rather than from a
                // background task.
                observer.asyncTaskFinished(result);
            }
        } else {
            // if the user is not signed in open the reservation form
            // if there is connection
            if (online) {
                context.startActivity(new Intent(context.getApplicationContext(), ReservationFormActivity.class));
            } else {
                // if the user is not signed in and there is no connection show
                // no internet dialog box
                DialogFactory.showNetworkSettingsAlertDialog(context);
            }
        }
    }
}
