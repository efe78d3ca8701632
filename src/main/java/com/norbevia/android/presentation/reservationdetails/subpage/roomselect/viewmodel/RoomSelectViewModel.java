/*
 * Loads the booking once, from the constructor, and keeps the details and the upcoming rooms it
 * shows. The two tap handlers read that shared state and pass on ids from the booking and the room
 * to the listener. Until a load succeeds, details stays null and every handler returns without
 * calling the listener.
 */
package com.norbevia.android.presentation.reservationdetails.subpage.roomselect.viewmodel;

import androidx.databinding.ObservableField;

import com.norbevia.android.logic.api.reservation.details.model.remote.model.ReservationDetails;
import com.norbevia.android.logic.api.reservation.details.model.remote.model.RoomListItem;
import com.norbevia.android.logic.reservationdetails.reservation.ReservationDetailsRequest;
import com.norbevia.android.logic.reservationdetails.reservation.ReservationDetailsService;
import com.norbevia.android.presentation.reservationdetails.subpage.roomselect.navigation.RoomSelectListener;

import java.util.Collections;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The room picker: the booking's upcoming rooms, loaded when made. A room picked goes on to its
 * cancellation (or the booking's virtual agent); cancelling all cancels the whole booking under the
 * guest's name. Nothing happens before the booking is loaded.
 */
public class RoomSelectViewModel {

    /**
     * Starts as an empty list, so bindings see no rooms rather than null before the load ends.
     */
    private final ObservableField<List<RoomListItem>> rooms = new ObservableField<>(Collections.emptyList());
    private final RoomSelectListener listener;
    private ReservationDetails details;

    /**
     * The fetch runs on the io scheduler, and its result is delivered on the main thread. Errors
     * are swallowed, which leaves details null and the list empty.
     */
    public RoomSelectViewModel(ReservationDetailsService service, ReservationDetailsRequest request, RoomSelectListener listener) {
        this.listener = listener;
        service.getReservationDetails(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::show, error -> { });
    }

    /**
     * Details are set before rooms, so anything that reacts to the new list already finds the
     * booking loaded. A booking with no room list shows an empty list, but getUpcoming itself may
     * still give null.
     */
    private void show(ReservationDetails details) {
        this.details = details;
        rooms.set(details.getRooms() != null ? details.getRooms().getUpcoming() : Collections.emptyList());
    }

    public ObservableField<List<RoomListItem>> getRooms() {
        return rooms;
    }

    public void onRoomSelected(RoomListItem room) {
        if (details == null) {
            return;
        }
        // The last name and confirmation come from the tapped room, and the itinerary and agent
        // context come from the booking. The room key and rate id are passed as null.
        listener.onRoomSelected(room.getLastName(), details.getItineraryId(), room.getOrderLineGuid(), room.getConfirmationId(),
                null, null, details.getRenvoNixContext());
    }

    public void onCancelAll() {
        List<RoomListItem> upcoming = rooms.get();
        // The null check is needed because getUpcoming may have put null into the list.
        if (details == null || upcoming == null || upcoming.isEmpty()) {
            return;
        }
        // The guest's name is taken from the first upcoming room. For example, with rooms under
        // two names, the first room's name is used, paired with the booking's confirmation number,
        // not a room's.
        listener.onCancelRequested(upcoming.get(0).getLastName(), details.getItineraryId(), details.getConfirmationNo());
    }
}
