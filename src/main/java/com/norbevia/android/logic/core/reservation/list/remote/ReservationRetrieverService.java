/*
 * Builds a reservations query, gets the JSON answer through RemoteService and turns it into a
 * ReservationFormResult. fetch and find differ only in the query they send, and both pass the
 * answer to read. read first gathers the answer's error codes, and only when there are none does
 * it read the four lists through reservations. A malformed field or an unknown error code reaches
 * callers as the same IOException that fetch and find declare.
 */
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
import com.norbevia.common.model.reservation.list.local.ReservationFormModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Asks the reservations server for the signed-in user's reservations (the session cookie names
 * the user). The answer's error codes become the result's errors; without errors its lists
 * (upcoming, completed, cancelled, pending) become the result. A find-booking form's booking is
 * asked by its last name and confirmation number instead.
 */
public class ReservationRetrieverService {

    private final RemoteService remoteService;

    public ReservationRetrieverService(Context context) {
        this.remoteService = new RemoteService(context);
    }

    /**
     * The query names no user and sends only the current clock time in milliseconds as today.
     */
    public ReservationFormResult fetch() throws IOException {
        return read(remoteService.get("/reservations?today=" + System.currentTimeMillis()));
    }

    /**
     * Finds, signed in or not, the booking made under the form's last name with its confirmation
     * number (the same answer, holding that one booking).
     */
    public ReservationFormResult find(ReservationFormModel form) throws IOException {
        // The last name must be non-null. It is trimmed and then URL-encoded as UTF-8, so " O
        // Brien " goes out as O+Brien. The confirmation number is appended without encoding.
        return read(remoteService.get("/reservations?lastName=" + URLEncoder.encode(form.getLastName().trim(), "UTF-8")
                + "&confirmationNumber=" + form.getConfirmationNumber() + "&today=" + System.currentTimeMillis()));
    }

    private static ReservationFormResult read(JSONObject answer) throws IOException {
        try {
            List<ReservationFormErrorCode> errors = new ArrayList<>();
            JSONArray codes = answer.optJSONArray("errors");
            // The bounds test also covers a missing errors key, which optJSONArray returns as
            // null, so the error list stays empty.
            for (int i = 0; codes != null && i < codes.length(); i++) {
                // A code that matches no ReservationFormErrorCode constant makes valueOf throw
                // IllegalArgumentException, and the catch below turns that into an IOException.
                errors.add(ReservationFormErrorCode.valueOf(codes.getString(i)));
            }
            // One code is enough. The result then holds the errors and an empty container marked
            // ERROR, and none of the answer's lists is read.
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
            // Pending bookings come from their own key but get the UPCOMING state.
            reservations.setReservationPending(reservations(answer, "pending", ReservationState.UPCOMING));
            ReservationFormResult result = ReservationFormResult.createFromResult(reservations);
            result.getRemoteResult().setViewType(ViewType.SUCCESS);
            return result;
        } catch (JSONException | IllegalArgumentException e) {
            throw new IOException("Unreadable reservations answer", e);
        }
    }

    /**
     * Turns one named array into reservations with the given state, and a missing array gives an
     * empty list. itineraryId, hotelId, hotelName, checkIn, checkInDate, checkOut and checkOutDate
     * are required, so any one missing throws JSONException and fails the whole answer.
     * confirmationId and city are null when absent.
     */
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
            reservation.setCity(item.optString("city", null));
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
