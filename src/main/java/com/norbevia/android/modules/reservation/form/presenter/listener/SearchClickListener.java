/*
 * Runs the find-a-booking search when the form is clicked. On the main thread it checks the
 * network, copies the itinerary number and last name into the shared form model, and starts a
 * background task. That task runs the date and guest validators, then the server lookup. The
 * outcome comes back through asyncTaskFinished, which opens the trips list through the params on
 * success or picks an alert from the error codes. The trips list params are set after construction
 * and must be in place before any search succeeds.
 */
package com.norbevia.android.modules.reservation.form.presenter.listener;

import android.content.Context;
import android.view.View;

import com.norbevia.android.R;
import com.norbevia.android.common.service.NetworkConnectionService;
import com.norbevia.android.logic.api.reservation.list.model.form.ReservationFormErrorCode;
import com.norbevia.android.logic.api.reservation.list.model.form.ReservationFormResult;
import com.norbevia.android.logic.api.reservation.list.service.exception.ReservationFormException;
import com.norbevia.android.logic.core.reservation.list.remote.ReservationRetrieverService;
import com.norbevia.android.modules.common.presenter.asynctask.AsyncTaskObserver;
import com.norbevia.android.modules.common.presenter.asynctask.ObservableAsyncTask;
import com.norbevia.android.modules.common.presenter.base.activity.HcomBaseActivity;
import com.norbevia.android.modules.common.presenter.dialog.DialogFactory;
import com.norbevia.android.modules.common.presenter.dialog.DialogPresenter;
import com.norbevia.android.modules.tablet.reservation.form.view.ReservationFormView;
import com.norbevia.android.modules.trips.list.loader.params.TripsListParams;
import com.norbevia.android.presentation.reservation.form.presenter.validation.DateFormValidator;
import com.norbevia.android.presentation.reservation.form.presenter.validation.FormValidator;
import com.norbevia.android.presentation.reservation.form.presenter.validation.GuestFormValidator;
import com.norbevia.common.model.reservation.list.local.ReservationFormModel;
import com.norbevia.logic.common.remote.exception.VersionNotSupportedException;

import java.io.IOException;
import java.util.Collections;

/**
 * The find-your-booking search: the form's itinerary number and last name go into the model, the
 * form is checked (the find-booking form's checks) and the booking is asked of the reservations
 * server. A found booking opens the trips list as the params say; a form that fails its checks or
 * a booking the server does not know shows an error. Offline, only the network settings dialog
 * shows.
 */
public class SearchClickListener implements View.OnClickListener, AsyncTaskObserver<ReservationFormResult> {

    private final HcomBaseActivity activity;
    private final ReservationFormView view;
    private final ReservationFormModel model;
    /**
     * Set through setTripsListParams after construction and null until then; a successful result
     * dereferences it.
     */
    private TripsListParams tripsListParams;

    public SearchClickListener(HcomBaseActivity activity, ReservationFormView view, ReservationFormModel model) {
        this.activity = activity;
        this.view = view;
        this.model = model;
    }

    /**
     * Returns this, so the setter can be chained onto the constructor call.
     */
    public SearchClickListener setTripsListParams(TripsListParams tripsListParams) {
        this.tripsListParams = tripsListParams;
        return this;
    }

    @Override
    public void onClick(View v) {
        // When offline, no model field is touched and no task starts.
        if (!NetworkConnectionService.checkNetworkConnection(activity)) {
            DialogFactory.showNetworkSettingsAlertDialog(activity);
            return;
        }
        String itineraryNumber = view.getItineraryNumberField().getText().toString().trim();
        // The field takes digits only; an empty one is left for the form check to refuse.
        model.setConfirmationNumber(itineraryNumber.isEmpty() ? null : Long.valueOf(itineraryNumber));
        // The last name is stored as typed, without the trim applied to the itinerary number.
        model.setLastName(view.getLastNameField().getText().toString());
        // The same model instance is reused on every click, so each search overwrites the previous
        // values before the task reads them.
        new SearchTask(activity, this).execute(model);
    }

    @Override
    public void asyncTaskFinished(ReservationFormResult result) {
        // A null result ends quietly, with no dialog.
        if (result == null) {
            return;
        }
        if (!result.hasErrors()) {
            activity.startActivity(tripsListParams.create(result.getRemoteResult().getReservationResult()));
        } else if (result.getErrors().contains(ReservationFormErrorCode.EMPTY_CONFIRMATION_NUMBER)) {
            DialogFactory.showAlertDialog(activity, null, activity.getString(R.string.tab_res_for_itinerary_number_missing));
        } else if (result.getErrors().contains(ReservationFormErrorCode.EMPTY_LAST_NAME_FIELD)) {
            DialogFactory.showAlertDialog(activity, null, activity.getString(R.string.tab_res_for_last_name_missing));
        } else {
            // Any other code, such as REMOTE_SERVICE_ACCESS_PROBLEM from a failed connection,
            // falls through to the generic dialog.
            new DialogPresenter().show(activity);
        }
    }

    /**
     * Cancellation shows nothing and leaves the form as it is.
     */
    @Override
    public void asyncTaskCancelled() {
    }

    /**
     * Checks the form, then asks the server for its booking; either way the answer is a form result.
     */
    private static class SearchTask extends ObservableAsyncTask<ReservationFormModel, ReservationFormResult> {

        /**
         * The validators run in array order. The first one that throws stops the loop, so the
         * server is asked only when both pass.
         */
        private final FormValidator[] validators = { new DateFormValidator(), new GuestFormValidator() };

        SearchTask(Context context, AsyncTaskObserver<? super ReservationFormResult> observer) {
            super(context, observer, true);
        }

        @Override
        protected ReservationFormResult processInBackground(ReservationFormModel form) throws VersionNotSupportedException {
            try {
                for (FormValidator validator : validators) {
                    validator.validate(form);
                }
                return new ReservationRetrieverService(getContext()).find(form);
            } catch (ReservationFormException e) {
                // A validation or lookup failure becomes a result that carries just that one code.
                return errorResult(e.getErrorCode());
            } catch (IOException e) {
                return errorResult(ReservationFormErrorCode.REMOTE_SERVICE_ACCESS_PROBLEM);
            }
        }

        /**
         * Builds a result with exactly one error and no remote result; asyncTaskFinished then
         * routes it by that code.
         */
        private static ReservationFormResult errorResult(ReservationFormErrorCode errorCode) {
            ReservationFormResult result = new ReservationFormResult();
            result.setErrors(Collections.singletonList(errorCode));
            return result;
        }
    }
}
