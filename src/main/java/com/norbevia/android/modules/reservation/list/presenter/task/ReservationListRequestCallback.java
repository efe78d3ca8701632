/*
 * Stores the reservation list that a request carries as the user's kept list. Each of the four
 * groups (upcoming, completed, cancelled, pending) is copied field by field from the remote
 * reservation type into the logic-layer one. The result is saved through the reservation service
 * under the request's user key, and then the save time and that user key are written to
 * preferences. The task returns SUCCESS once all of these steps have run without throwing.
 */
package com.norbevia.android.modules.reservation.list.presenter.task;

import android.content.Context;

import com.norbevia.android.common.model.reservation.common.remote.Reservation;
import com.norbevia.android.common.model.reservation.list.local.ReservationFormSuccessRemoteResult;
import com.norbevia.android.common.service.PreferenceService;
import com.norbevia.android.di.component.reservation.ReservationComponentHolder;
import com.norbevia.android.logic.api.reservation.common.model.ReservationState;
import com.norbevia.android.logic.api.reservation.list.model.list.ReservationResult;
import com.norbevia.android.logic.geo.GeoCoordinates;
import com.norbevia.android.modules.common.db.StorageResult;
import com.norbevia.android.modules.common.presenter.task.CancellableTask;
import com.norbevia.android.modules.common.presenter.task.ResultCallback;
import com.norbevia.android.modules.reservation.list.model.ReservationListRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the reservations that the list screen shows as the user's reservations (the program's
 * reservation store, kept under the user's key), then notes when and for which user they were kept.
 */
public class ReservationListRequestCallback extends CancellableTask<ReservationListRequest, StorageResult> {

    public ReservationListRequestCallback(Context context, ResultCallback<? super StorageResult> callback) {
        super(callback);
    }

    @Override
    protected StorageResult doInBackground(ReservationListRequest... requests) {
        // Only the first request is used, and at least one must be passed.
        ReservationListRequest request = requests[0];
        ReservationFormSuccessRemoteResult reservations = request.getResult();
        ReservationResult kept = new ReservationResult();
        kept.setReservationUpcoming(toReservations(reservations.getReservationUpcoming()));
        kept.setReservationCompleted(toReservations(reservations.getReservationCompleted()));
        kept.setReservationCancelled(toReservations(reservations.getReservationCancelled()));
        kept.setReservationPending(toReservations(reservations.getReservationPending()));
        // Saving comes before the preference writes, so if it throws, the stored date and user
        // still describe the previously kept list.
        ReservationComponentHolder.INSTANCE.getComponent().reservationService().save(request.getUserKey(), kept);
        // The save time is stored in milliseconds since the epoch.
        PreferenceService.getInstance().setPreference(PreferenceService.PreferenceKey.SAVED_RESERVATION_LIST_DATE, System.currentTimeMillis(),
                request.getContext());
        PreferenceService.getInstance().setPreference(PreferenceService.PreferenceKey.SAVED_RESERVATION_LIST_USER, request.getUserKey(),
                request.getContext());
        return StorageResult.SUCCESS;
    }

    /**
     * Returns a new list of logic-layer reservations, one per input in the same order. A null
     * input gives an empty list rather than null, so every group of the kept result is non-null.
     * Only the fields set below are carried over.
     */
    private static List<com.norbevia.android.logic.api.reservation.common.model.Reservation> toReservations(List<Reservation> reservations) {
        List<com.norbevia.android.logic.api.reservation.common.model.Reservation> kept = new ArrayList<>();
        if (reservations == null) {
            return kept;
        }
        for (Reservation reservation : reservations) {
            com.norbevia.android.logic.api.reservation.common.model.Reservation item = new com.norbevia.android.logic.api.reservation.common.model.Reservation();
            item.setHotelName(reservation.getHotelName());
            item.setHotelId(reservation.getHotelId());
            item.setLocation(reservation.getLocation());
            item.setCheckIn(reservation.getCheckIn());
            item.setCheckInDate(reservation.getCheckInDate());
            item.setCheckOut(reservation.getCheckOut());
            item.setCheckOutDate(reservation.getCheckOutDate());
            item.setAddress1(reservation.getAddress1());
            // Coordinates are copied into a new GeoCoordinates only when present; otherwise the
            // item's coordinates are left as the new object has them.
            if (reservation.getCoordinates() != null) {
                item.setCoordinates(new GeoCoordinates(reservation.getCoordinates().getLat(), reservation.getCoordinates().getLng()));
            }
            item.setItineraryId(reservation.getItineraryId());
            item.setConfirmationId(reservation.getConfirmationId());
            // The state is mapped by constant name, so a remote CANCELLED becomes the logic
            // constant named CANCELLED. The logic enum must have a constant of the same name, or
            // valueOf throws IllegalArgumentException. A null state stays null.
            item.setState(reservation.getState() != null ? ReservationState.valueOf(reservation.getState().name()) : null);
            item.setGuestEncryptedLastName(reservation.getGuestEncryptedLastName());
            item.setHotelThumbnailImageUrl(reservation.getHotelThumbnailImageUrl());
            item.setReviewUrl(reservation.getReviewUrl());
            item.setEncryptedChangeId(reservation.getEncryptedChangeId());
            item.setCity(reservation.getCity());
            item.setPostalCode(reservation.getPostalCode());
            item.setCountry(reservation.getCountry());
            kept.add(item);
        }
        return kept;
    }
}
