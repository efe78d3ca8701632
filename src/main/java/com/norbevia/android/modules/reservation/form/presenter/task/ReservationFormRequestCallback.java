/*
 * Fetches the signed-in user's reservation list on a background thread and converts the remote
 * model into the local form-result model the list screens use. doInBackground calls the retriever.
 * It then either copies the remote error codes across by enum name or maps the four state lists
 * through toFormResult. An IOException adds a remote access error instead. toFormResult and
 * toReservations are static, so they convert an already fetched ReservationResult without a task
 * instance.
 */
package com.norbevia.android.modules.reservation.form.presenter.task;

import android.content.Context;

import com.norbevia.android.common.model.reservation.common.remote.Reservation;
import com.norbevia.android.common.model.reservation.common.remote.ReservationState;
import com.norbevia.android.common.model.reservation.list.local.ReservationFormErrorCode;
import com.norbevia.android.common.model.reservation.list.local.ReservationFormModel;
import com.norbevia.android.common.model.reservation.list.local.ReservationFormRemoteResult;
import com.norbevia.android.common.model.reservation.list.local.ReservationFormResult;
import com.norbevia.android.common.model.reservation.list.local.ReservationFormSuccessRemoteResult;
import com.norbevia.android.logic.api.reservation.list.model.list.ReservationResult;
import com.norbevia.android.logic.core.reservation.list.remote.ReservationRetrieverService;
import com.norbevia.android.modules.common.presenter.task.CancellableTask;
import com.norbevia.android.modules.common.presenter.task.ResultCallback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Asks the reservations server for the signed-in user's reservations (the list screen asks with no
 * form). The server's error codes become the result's errors, no answer a remote access problem;
 * otherwise the result holds the reservations by state.
 */
public class ReservationFormRequestCallback extends CancellableTask<ReservationFormModel, ReservationFormResult> {

    private final Context context;

    public ReservationFormRequestCallback(Context context, ResultCallback<? super ReservationFormResult> callback, boolean showProgress) {
        super(callback);
        // Only the application context is kept, so the running task holds no activity.
        this.context = context.getApplicationContext();
    }

    @Override
    protected ReservationFormResult doInBackground(ReservationFormModel... models) {
        // Starts empty. The branches below fill either the error list or the remote result.
        ReservationFormResult result = new ReservationFormResult();
        try {
            com.norbevia.android.logic.api.reservation.list.model.form.ReservationFormResult remote = new ReservationRetrieverService(context).fetch();
            if (remote.hasErrors()) {
                for (com.norbevia.android.logic.api.reservation.list.model.form.ReservationFormErrorCode error : remote.getErrors()) {
                    // Codes are matched by constant name, so each remote code needs a local
                    // constant with the same name, or valueOf throws IllegalArgumentException. For
                    // example, remote REMOTE_SERVICE_ACCESS_PROBLEM becomes local
                    // REMOTE_SERVICE_ACCESS_PROBLEM.
                    result.getErrors().add(ReservationFormErrorCode.valueOf(error.name()));
                }
            } else {
                result.setRemoteResult(toFormResult(remote.getRemoteResult().getReservationResult()));
            }
        } catch (IOException e) {
            // When the server gives no answer, this single code is added and nothing else is set
            // on the result.
            result.getErrors().add(ReservationFormErrorCode.REMOTE_SERVICE_ACCESS_PROBLEM);
        }
        return result;
    }

    /**
     * The reservations of a retrieved list, by state, as the list screens hold them.
     */
    public static ReservationFormSuccessRemoteResult toFormResult(ReservationResult reservations) {
        ReservationFormSuccessRemoteResult result = new ReservationFormSuccessRemoteResult();
        // Marks the result as the success view type, whatever the four lists hold.
        result.setViewType(ReservationFormRemoteResult.ReservationFormResponseType.SUCCESS);
        // Each of the four state lists is converted separately, and a null list stays null rather
        // than becoming empty.
        result.setReservationUpcoming(toReservations(reservations.getReservationUpcoming()));
        result.setReservationCompleted(toReservations(reservations.getReservationCompleted()));
        result.setReservationCancelled(toReservations(reservations.getReservationCancelled()));
        result.setReservationPending(toReservations(reservations.getReservationPending()));
        return result;
    }

    private static List<Reservation> toReservations(List<com.norbevia.android.logic.api.reservation.common.model.Reservation> remoteReservations) {
        // Returning null for a null list keeps a missing list distinct from an empty one.
        if (remoteReservations == null) {
            return null;
        }
        List<Reservation> reservations = new ArrayList<Reservation>();
        for (com.norbevia.android.logic.api.reservation.common.model.Reservation remote : remoteReservations) {
            Reservation reservation = new Reservation();
            reservation.setHotelName(remote.getHotelName());
            reservation.setHotelId(remote.getHotelId());
            // The server names the place by its city.
            reservation.setLocation(remote.getLocation() != null ? remote.getLocation() : remote.getCity());
            reservation.setCheckIn(remote.getCheckIn());
            reservation.setCheckInDate(remote.getCheckInDate());
            reservation.setCheckOut(remote.getCheckOut());
            reservation.setCheckOutDate(remote.getCheckOutDate());
            reservation.setAddress1(remote.getAddress1());
            reservation.setCoordinates(remote.getCoordinates());
            reservation.setItineraryId(remote.getItineraryId());
            reservation.setConfirmationId(remote.getConfirmationId());
            // The state is mapped by constant name like the error codes. A null state stays null,
            // and a remote state with no local constant of the same name throws
            // IllegalArgumentException.
            reservation.setState(remote.getState() != null ? ReservationState.valueOf(remote.getState().name()) : null);
            reservation.setGuestEncryptedLastName(remote.getGuestEncryptedLastName());
            reservation.setHotelThumbnailImageUrl(remote.getHotelThumbnailImageUrl());
            reservation.setReviewUrl(remote.getReviewUrl());
            reservation.setEncryptedChangeId(remote.getEncryptedChangeId());
            reservation.setCity(remote.getCity());
            reservation.setPostalCode(remote.getPostalCode());
            reservation.setCountry(remote.getCountry());
            reservations.add(reservation);
        }
        return reservations;
    }
}
