/*
 * Builds the lines of the more-room-information page from the reservation's details. getContent
 * maps each details result to a flat list of strings, which addRooms fills with the upcoming rooms
 * and then the cancelled ones. addLine is the single gate for every line and drops null and empty
 * text, so a room can add anything from no lines to several.
 */
package com.norbevia.android.ui.trips.details.moreroominfo.viewmodel;

import com.norbevia.android.R;
import com.norbevia.android.logic.api.reservation.details.model.remote.model.RoomList;
import com.norbevia.android.logic.api.reservation.details.model.remote.model.RoomListItem;
import com.norbevia.android.logic.reservationdetails.reservation.ReservationDetailsRequest;
import com.norbevia.android.logic.reservationdetails.reservation.ReservationDetailsService;
import com.norbevia.android.ui.reservation.subpage.base.PageViewModel;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

/**
 * More room information: each room of the reservation (upcoming, then cancelled) by its type, with
 * its preferences, special requests and accessibility features where the details give them. A
 * reservation without rooms lists nothing.
 */
public class MoreRoomInfoViewModel implements PageViewModel {

    private final ReservationDetailsService reservationService;
    private final ReservationDetailsRequest request;

    public MoreRoomInfoViewModel(ReservationDetailsService reservationService, ReservationDetailsRequest request) {
        this.reservationService = reservationService;
        this.request = request;
    }

    @Override
    public int getTitle() {
        return R.string.lowest_priced_more_room_information_text;
    }

    @Override
    public Observable<List<String>> getContent() {
        return reservationService.getReservationDetails(request).map(details -> {
            List<String> lines = new ArrayList<>();
            RoomList rooms = details.getRooms();
            // With no room list at all, the page gets an empty list rather than an error.
            if (rooms != null) {
                addRooms(lines, rooms.getUpcoming());
                addRooms(lines, rooms.getCancelled());
            }
            return lines;
        });
    }

    private static void addRooms(List<String> lines, List<RoomListItem> rooms) {
        if (rooms == null) {
            return;
        }
        // For each room the order is type, preferences, special requests, then each accessibility
        // feature in list order; for example, type "Double", null preferences, empty requests and
        // one feature give two lines.
        for (RoomListItem room : rooms) {
            addLine(lines, room.getRoomType());
            addLine(lines, room.getPreferences());
            addLine(lines, room.getSpecialRequests());
            if (room.getAccessibilities() != null) {
                for (String accessibility : room.getAccessibilities()) {
                    addLine(lines, accessibility);
                }
            }
        }
    }

    /**
     * Text that is blank but not empty, such as " ", is kept; only null and "" are skipped.
     */
    private static void addLine(List<String> lines, String line) {
        if (line != null && !line.isEmpty()) {
            lines.add(line);
        }
    }
}
