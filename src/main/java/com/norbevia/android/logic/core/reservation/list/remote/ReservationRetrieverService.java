package com.norbevia.android.logic.core.reservation.list.remote;

import android.content.Context;

import com.norbevia.android.logic.api.reservation.common.model.Reservation;
import com.norbevia.android.logic.api.reservation.common.model.ReservationState;
import com.norbevia.android.logic.api.reservation.list.model.form.ReservationFormErrorCode;
import com.norbevia.android.logic.api.reservation.list.model.form.ReservationFormResult;
import com.norbevia.android.logic.api.reservation.list.model.list.ReservationResult;
import com.norbevia.android.logic.api.reservation.list.model.list.ReservationResultContainer;
import com.norbevia.android.logic.remote.RemoteService;
import com.norbevia.common.model.common.response.ViewType;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Asks the reservations server for the signed-in user's reservations (the session cookie names
 * the user). The answer's error codes become the result's errors; without errors its lists
 * (upcoming, completed, cancelled, pending) become the result.
 */
public class ReservationRetrieverService {

    private final RemoteService remoteService;

    public ReservationRetrieverService(Context context) {
        this.remoteService = new RemoteService(context);
    }

    public ReservationFormResult fetch() throws IOException {
        JSONObject answer = remoteService.get("/reservations?today=" + System.currentTimeMillis());
        try {
            List<ReservationFormErrorCode> errors = new ArrayList<>();
            JSONArray codes = answer.optJSONArray("errors");
            for (int i = 0; codes != null && i < codes.length(); i++) {
                errors.add(ReservationFormErrorCode.valueOf(codes.getString(i)));
            }
            if (!errors.isEmpty()) {
                ReservationFormResult result = new ReservationFormResult();
                result.setErrors(errors);
                ReservationResultContainer container = new ReservationResultContainer();
                container.setViewType(ViewType.ERROR);
                result.setRemoteResult(container);
                return result;
            }
            ReservationResult reservations = new ReservationResult();
            reservations.setReservationUpcoming(reservations(answer, "upcoming", ReservationState.UPCOMING));
            reservations.setReservationCompleted(reservations(answer, "completed", ReservationState.COMPLETED));
            reservations.setReservationCancelled(reservations(answer, "cancelled", ReservationState.CANCELLED));
            reservations.setReservationPending(reservations(answer, "pending", ReservationState.UPCOMING));
            ReservationFormResult result = ReservationFormResult.createFromResult(reservations);
            result.getRemoteResult().setViewType(ViewType.SUCCESS);
            return result;
        } catch (JSONException | IllegalArgumentException e) {
            throw new IOException("Unreadable reservations answer", e);
        }
    }

    private static List<Reservation> reservations(JSONObject answer, String list, ReservationState state) throws JSONException {
        List<Reservation> reservations = new ArrayList<>();
        JSONArray items = answer.optJSONArray(list);
        for (int i = 0; items != null && i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i);
            Reservation reservation = new Reservation();
            reservation.setItineraryId(item.getString("itineraryId"));
            reservation.setConfirmationId(item.optString("confirmationId", null));
            reservation.setHotelId(item.getString("hotelId"));
            reservation.setHotelName(item.getString("hotelName"));
            reservation.setCheckIn(item.getString("checkIn"));
            reservation.setCheckInDate(item.getLong("checkInDate"));
            reservation.setCheckOut(item.getString("checkOut"));
            reservation.setCheckOutDate(item.getLong("checkOutDate"));
            reservation.setState(state);
            reservations.add(reservation);
        }
        return reservations;
    }
}
