/*
 * Handles a click on a reservation row by getting its details either online or from local storage
 * and passing them to the observer. Online, with no update flagged, it starts
 * ReservationDetailsAsyncTask with a progress display. Otherwise, for a locally authenticated
 * user, it reads stored details through ReservationDetailsDAO and hands the observer a context it
 * builds itself. If neither branch applies, the click does nothing.
 */
package com.norbevia.android.modules.reservation.list.presenter.listener;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.norbevia.android.R;
import com.norbevia.android.common.service.NetworkConnectionService;
import com.norbevia.android.common.service.PreferenceService;
import com.norbevia.android.common.service.UserContextService;
import com.norbevia.android.modules.common.presenter.asynctask.AsyncTaskObserver;
import com.norbevia.android.modules.reservation.list.presenter.asynctask.ReservationDetailsAsyncTask;
import com.norbevia.android.storage.db.reservation.dao.ReservationDetailsDAO;
import com.norbevia.common.model.reservation.common.remote.Reservation;
import com.norbevia.common.model.reservation.details.remote.ReservationDetails;
import com.norbevia.common.model.reservation.details.remote.ReservationDetailsRequestContext;
import com.norbevia.common.model.reservation.details.remote.ReservationDetailsRequestParams;
import com.norbevia.common.model.reservation.details.remote.ReservationDetailsResultContainer;

public class ReservationItemListener implements AdapterView.OnItemClickListener {

    private AsyncTaskObserver<Object> observer;
    private Context context;

    public ReservationItemListener(Context context, AsyncTaskObserver<Object> observer) {
        this.observer = observer;
        this.context = context;
    }

    @Override
    public void onItemClick(AdapterView<?> adapter, View view, int position, long arg) {

        // The row item is taken from the adapter, which must hold Reservation objects; the params
        // built from it are used only on the online branch.
        Reservation reservation = (Reservation) adapter.getAdapter().getItem(position);

        ReservationDetailsRequestParams reservationParams = new ReservationDetailsRequestParams();
        reservationParams.setConfirmationNumber(reservation.getConfirmationId());
        reservationParams.setItineraryNumber(reservation.getItineraryId());
        reservationParams.setSurname(reservation.getGuestEncryptedLastName());
        reservationParams.setReservationState(reservation.getState());

        // A missing UPDATE_NEEDED preference counts as false, so the online path is taken whenever
        // the network check passes and no update has been flagged.
        if (NetworkConnectionService.checkNetworkConnection(context)
                && !PreferenceService.getInstance().getBooleanPreference(
                        PreferenceService.PreferenceKey.UPDATE_NEEDED, context, false)) {
            ReservationDetailsAsyncTask asyncTask = new ReservationDetailsAsyncTask(context, observer, true);
            asyncTask.execute(reservationParams);

        } else if (UserContextService.getDefaultUserContextService().isLocallyAutenticated(context)) {
            ReservationDetails reservationDetails = new ReservationDetailsDAO().getReservationDetails(context, reservation.getItineraryId(), reservation.getConfirmationId());

            // No stored details for this itinerary and confirmation id means a short toast and no
            // observer call.
            if (reservationDetails == null) {
                final CharSequence message = context.getString(R.string.reservation_details_not_stored_offline);
                final int duration = Toast.LENGTH_SHORT;
                Toast toast = Toast.makeText(context, message, duration);
                toast.show();
            } else {
                // The offline result mimics a successful remote response: a result container with
                // view type "SUCCESS" inside a request context, the same type
                // ReservationDetailsAsyncTask returns, delivered straight to the observer on the
                // click's thread.
                final ReservationDetailsRequestContext reservationDetailsRequestContext = new ReservationDetailsRequestContext();
                final ReservationDetailsResultContainer resultContainer = new ReservationDetailsResultContainer();
                resultContainer.setReservationDetails(reservationDetails);
                resultContainer.setViewType("SUCCESS");
                reservationDetailsRequestContext.setReservationResult(resultContainer);
                observer.asyncTaskFinished(reservationDetailsRequestContext);
            }
        }
    }
}
