/*
 * Feeds TripsCancellationPolicyPresenter details from a ReservationDetailsService subclass that
 * returns them through Observable.just, with no server involved. Two upcoming rooms are given, one
 * with a null policy and one with HTML, and the first emission of getContent is compared with a
 * flat list of strings.
 */
package com.norbevia.android.presentation.reservationdetails.subpage.cancellationpolicy.presenter;

import static org.junit.Assert.assertEquals;

import com.norbevia.android.logic.api.reservation.common.model.Reservation;
import com.norbevia.android.logic.api.reservation.details.model.remote.model.ReservationDetails;
import com.norbevia.android.logic.api.reservation.details.model.remote.model.RoomList;
import com.norbevia.android.logic.api.reservation.details.model.remote.model.RoomListItem;
import com.norbevia.android.logic.reservationdetails.reservation.ReservationDetailsParams;
import com.norbevia.android.logic.reservationdetails.reservation.ReservationDetailsRequest;
import com.norbevia.android.logic.reservationdetails.reservation.ReservationDetailsService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

import io.reactivex.Observable;

/**
 * Details whose rooms carry policies: a room's HTML policy shows as text under its room type, and a
 * room without one adds nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class TripsCancellationPolicyPresenterTest {

    @Test
    public void showsEachRoomsPolicyAsText() {
        RoomListItem twin = room("Twin room", "<b>Free cancellation</b> until 10 June");
        RoomList rooms = new RoomList();
        // The room without a policy comes first, so its absence from the result shows it added
        // nothing, not even its type.
        rooms.setUpcoming(Arrays.asList(room("Double room", null), twin));
        // Left empty, so any content can only come from the upcoming rooms.
        rooms.setCancelled(Collections.emptyList());
        ReservationDetails details = new ReservationDetails();
        details.setRooms(rooms);
        Reservation reservation = new Reservation();
        reservation.setConfirmationId("OT-88120");
        // The override returns the prepared details at once, so blockingFirst needs no looper.
        ReservationDetailsService service = new ReservationDetailsService(RuntimeEnvironment.getApplication()) {
            @Override
            public Observable<ReservationDetails> getReservationDetails(ReservationDetailsRequest request) {
                return Observable.just(details);
            }
        };

        // The bold tags are gone from the expected text, so the HTML policy is shown as plain
        // text; the list is flat, with the type first and then its policy.
        assertEquals(Arrays.asList("Twin room", "Free cancellation until 10 June"), new TripsCancellationPolicyPresenter(service,
                ReservationDetailsRequest.Companion.fromParams(new ReservationDetailsParams(reservation))).getContent().blockingFirst());
    }

    private static RoomListItem room(String type, String policy) {
        RoomListItem room = new RoomListItem();
        room.setRoomType(type);
        room.setCancellationPolicy(policy);
        return room;
    }
}
