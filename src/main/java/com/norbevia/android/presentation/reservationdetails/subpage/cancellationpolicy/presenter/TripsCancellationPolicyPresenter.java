/*
 * getTitle gives a fixed string resource. getContent asks the details service on each call and
 * maps each answer to a flat list of lines. The presenter holds no state beyond its service and
 * request.
 */
package com.norbevia.android.presentation.reservationdetails.subpage.cancellationpolicy.presenter;

import android.text.Html;

import com.norbevia.android.R;
import com.norbevia.android.logic.api.reservation.details.model.remote.model.RoomList;
import com.norbevia.android.logic.api.reservation.details.model.remote.model.RoomListItem;
import com.norbevia.android.logic.reservationdetails.reservation.ReservationDetailsRequest;
import com.norbevia.android.logic.reservationdetails.reservation.ReservationDetailsService;

import java.util.ArrayList;
import java.util.List;

import core.android.app.presentation.page.subpage.base.SubpagePresenter;
import io.reactivex.Observable;

/**
 * The cancellation policy of a reservation, from its details: each upcoming room's policy (HTML,
 * shown as text) under its room type. A room whose details give no policy adds nothing.
 */
public class TripsCancellationPolicyPresenter implements SubpagePresenter {

    private final ReservationDetailsService reservationService;
    private final ReservationDetailsRequest request;

    public TripsCancellationPolicyPresenter(ReservationDetailsService reservationService, ReservationDetailsRequest request) {
        this.reservationService = reservationService;
        this.request = request;
    }

    @Override
    public int getTitle() {
        return R.string.trp_det_cancellation_policy;
    }

    @Override
    public Observable<List<String>> getContent() {
        // A new list is built in map for each details item the service emits. Thread choice is
        // left to whoever subscribes.
        return reservationService.getReservationDetails(request).map(details -> {
            List<String> lines = new ArrayList<>();
            RoomList rooms = details.getRooms();
            if (rooms != null && rooms.getUpcoming() != null) {
                for (RoomListItem room : rooms.getUpcoming()) {
                    String policy = room.getCancellationPolicy();
                    // Lines alternate room type and policy text, so two rooms with policies give
                    // four lines. A room with an empty or null policy adds neither line, not even
                    // its type. Html.fromHtml drops the markup, leaving plain text.
                    if (policy != null && !policy.isEmpty()) {
                        lines.add(room.getRoomType());
                        lines.add(Html.fromHtml(policy).toString());
                    }
                }
            }
            return lines;
        });
    }
}
