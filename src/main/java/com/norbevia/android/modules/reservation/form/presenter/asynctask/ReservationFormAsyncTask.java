/*
 * Runs the reservation lookup off the UI thread. A non-null form model is first checked by the
 * validator commands, and the reservation search is handed to AutoSigninService, wrapped in a
 * callback, only if none of them reports an error. A null model skips validation and searches
 * without form data. Validation errors, an auto sign-in failure or the service's own answer come
 * back as one ReservationFormResult from processInBackground.
 */
package com.norbevia.android.modules.reservation.form.presenter.asynctask;

import android.content.Context;

import com.norbevia.android.modules.authentication.autosignin.AutoSignInCallback;
import com.norbevia.android.modules.authentication.autosignin.AutoSignInException;
import com.norbevia.android.modules.authentication.autosignin.AutoSigninService;
import com.norbevia.android.modules.common.presenter.asynctask.AsyncTaskObserver;
import com.norbevia.android.modules.common.presenter.asynctask.ObservableAsyncTask;
import com.norbevia.android.modules.reservation.form.presenter.command.ConfirmationAndCreditCardNumberValidationCommand;
import com.norbevia.android.modules.reservation.form.presenter.command.LastNameValidationCommand;
import com.norbevia.android.modules.reservation.form.presenter.command.ReservationFormValidatorCommand;
import com.norbevia.android.modules.widget.broadcast.AppWidgetBroadcastSender;
import com.norbevia.common.model.reservation.list.local.ReservationFormErrorCode;
import com.norbevia.common.model.reservation.list.local.ReservationFormModel;
import com.norbevia.common.model.reservation.list.local.ReservationFormResult;
import com.norbevia.logic.common.remote.exception.VersionNotSupportedException;
import com.norbevia.logic.modules.reservation.list.service.ReservationService;
import com.norbevia.logic.modules.reservation.list.service.exception.ReservationFormException;

import java.util.Arrays;

public class ReservationFormAsyncTask extends ObservableAsyncTask<ReservationFormModel, ReservationFormResult> {

    /**
     * Both validators run in this order on every non-null model and each one's error is collected,
     * so one bad form can yield two codes.
     */
    private ReservationFormValidatorCommand[] validatorCommands = { new LastNameValidationCommand(),
        new ConfirmationAndCreditCardNumberValidationCommand() };

    public ReservationFormAsyncTask(Context context, AsyncTaskObserver<? super ReservationFormResult> observer,
        boolean showProgress) {
        super(context, observer, showProgress);
    }

    @Override
    protected ReservationFormResult processInBackground(ReservationFormModel reservationFormModel) throws VersionNotSupportedException {

        // Starts empty so validation errors can be collected into it; it is replaced wholesale
        // when the remote call returns.
        ReservationFormResult result = new ReservationFormResult();
        // Stays null when validation fails, which skips the remote call and returns only the
        // validation errors.
        AutoSignInCallback<ReservationFormResult> callbackImpl = null;

        if (reservationFormModel == null) {
            // With no model there is nothing to validate, so the no-argument search is used
            // directly.
            callbackImpl = createCallback();
        } else {
            executeValidationCommands(reservationFormModel, result);

            // Example: an empty last name plus both numbers empty give two codes here, no callback
            // is made, and both codes are returned.
            if (!result.hasError()) {
                callbackImpl = createCallback(reservationFormModel);
            }
        }

        if (callbackImpl != null) {

            try {
                // The callback runs inside the auto sign-in call; its return value becomes the
                // task result, discarding the empty one built above.
                result = AutoSigninService.getInstance().callWithAutoSignIn(callbackImpl, getContext());
            } catch (AutoSignInException e) {
                // On sign-in failure the error code is set on the still-local result and an app
                // widget update is requested.
                result.setErrors(Arrays.asList(ReservationFormErrorCode.AUTO_SIGNIN_ERROR));
                AppWidgetBroadcastSender.getInstance().requestAppWidgetUpdate(getContext());
            }
        }

        return result;
    }

    private AutoSignInCallback<ReservationFormResult> createCallback() {
        return new AutoSignInCallback<ReservationFormResult>() {

            @Override
            public ReservationFormResult callback() throws VersionNotSupportedException {
                return new ReservationService().findReservations();
            }
        };
    }

    private AutoSignInCallback<ReservationFormResult> createCallback(final ReservationFormModel reservationFormModel) {

        return new AutoSignInCallback<ReservationFormResult>() {

            @Override
            public ReservationFormResult callback() throws VersionNotSupportedException {
                return new ReservationService().findReservations(reservationFormModel);
            }
        };
    }

    private void executeValidationCommands(ReservationFormModel reservationFormModel, ReservationFormResult result) {
        for (ReservationFormValidatorCommand command : validatorCommands) {
            try {
                command.execute(getContext(), reservationFormModel);
            } catch (ReservationFormException e) {
                result.getErrors().add(e.getErrorCode());
            }
        }
    }
}
