/*
 * Builds a complete widget data set: a list with one upcoming reservation, that stay's details,
 * and two byte arrays of hotel images. It persists the set for a user with
 * persistReservationWidgetData and reads it back with getOfflineReservationWidgetData, by user,
 * confirmation id and itinerary id. The assertions check one value from each part. The avatar
 * image is read through HotelRelatedInformationDAO by hotel id, so the compound DAO must also
 * write into that DAO's storage.
 */
package com.norbevia.android.storage.db.widget.dao;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.norbevia.android.storage.db.hotel.dao.HotelRelatedInformationDAO;
import com.norbevia.common.model.common.geolocation.Geolocation;
import com.norbevia.common.model.reservation.common.remote.Reservation;
import com.norbevia.common.model.reservation.common.remote.ReservationState;
import com.norbevia.common.model.reservation.details.remote.HotelDetails;
import com.norbevia.common.model.reservation.details.remote.ReservationDates;
import com.norbevia.common.model.reservation.details.remote.ReservationDetails;
import com.norbevia.common.model.reservation.details.remote.ReservationNightlyPrice;
import com.norbevia.common.model.reservation.details.remote.ReservationPrice;
import com.norbevia.common.model.reservation.details.remote.ReservationRoom;
import com.norbevia.common.model.reservation.list.local.ReservationFormSuccessRemoteResult;
import com.norbevia.common.model.widget.ReservationWidgetData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/** The reservation widget keeps its upcoming stay, the stay's details and the hotel's images offline. */
@RunWith(RobolectricTestRunner.class)
public class ReservationWidgetCompoundDaoTest {

    @Test
    public void widgetDataIsReadBackOffline() {
        Context context = RuntimeEnvironment.getApplication();
        // The dates come from the current clock: check-in now and check-out a day later. The stay
        // has therefore not ended when it is read, whatever day the test runs.
        long tomorrow = System.currentTimeMillis() + 86400000L;

        Reservation reservation = new Reservation();
        reservation.setItineraryId("I1");
        reservation.setConfirmationId("C1");
        reservation.setState(ReservationState.UPCOMING);
        reservation.setHotelId("H1");
        reservation.setHotelName("Hotel One");
        reservation.setLocation("Rome");
        reservation.setCheckIn("today");
        reservation.setCheckOut("tomorrow");
        reservation.setCheckInDate(tomorrow - 86400000L);
        reservation.setCheckOutDate(tomorrow);
        reservation.setGuestEncryptedLastName("enc");
        ReservationFormSuccessRemoteResult list = new ReservationFormSuccessRemoteResult();
        // The list holds only upcoming reservations, so the single entry is the widget's upcoming
        // stay.
        list.setReservationUpcoming(Collections.singletonList(reservation));

        ReservationWidgetData data = new ReservationWidgetData();
        data.setReservations(list);
        data.setReservationDetails(details());
        // The first array is later read back as the hotel's avatar image. The second, the map, is
        // stored but not checked.
        data.setHotelImage(new byte[] {1, 2});
        data.setHotelMap(new byte[] {3});

        ReservationWidgetCompoundDao dao = new ReservationWidgetCompoundDao();
        dao.persistReservationWidgetData(context, "a@b.c", data);
        // Looked up with the same user key, and with the C1 and I1 ids set on both the reservation
        // and its details.
        ReservationWidgetData read = dao.getOfflineReservationWidgetData(context, "a@b.c", "C1", "I1");

        assertEquals("Hotel One", read.getUpcomingReservation().getHotelName());
        // The room type, star rating and nightly price each come from a different nested part of
        // the details, so each part must survive the round trip.
        assertEquals("Deluxe", read.getReservationDetails().getRoom().getRoomType());
        // The rating is compared as a boxed Float, exactly the 4.5f that was set.
        assertEquals(Float.valueOf(4.5f), read.getReservationDetails().getHotel().getStarRating());
        assertEquals("120", read.getReservationDetails().getPrice().getNightlyPrice().get(0).getNightlyPrice());
        // H1 is the hotel id set on both the reservation and the hotel details, and it keys the
        // stored image.
        assertArrayEquals(new byte[] {1, 2}, new HotelRelatedInformationDAO().getHotelInfo(context, "H1").getAvatarImageData());
    }

    /**
     * Fills every field of the details, empty strings included. The ids, state and hotel match the
     * reservation built in the test.
     */
    private static ReservationDetails details() {
        ReservationDetails details = new ReservationDetails();
        details.setItineraryId("I1");
        details.setConfirmationNo("C1");
        details.setReservationState(ReservationState.UPCOMING);
        details.setRoomAmount("1");
        ReservationRoom room = new ReservationRoom();
        room.setFirstName("Ann");
        room.setLastName("Lee");
        room.setGuests("2");
        room.setPreferences("");
        room.setRoomType("Deluxe");
        room.setSpecials("");
        details.setRoom(room);
        ReservationDates dates = new ReservationDates();
        dates.setCheckInDateAp("Mon");
        dates.setCheckOutDateAp("Tue");
        dates.setDuration("1");
        details.setDates(dates);
        HotelDetails hotel = new HotelDetails();
        hotel.setHotelId("H1");
        hotel.setHotelName("Hotel One");
        hotel.setThumbnailImageURL("");
        hotel.setPhoneNumber("");
        hotel.setStarRating(4.5f);
        hotel.setGuestRating(8f);
        hotel.setHotelAddress("Via Roma 1");
        hotel.setCancellationPolicy("");
        hotel.setHotelInfo("");
        hotel.setLocation(new Geolocation(41.9, 12.5));
        details.setHotel(hotel);
        ReservationPrice price = new ReservationPrice();
        price.setAllChargesCurrencyLabel("EUR");
        price.setPrice("120");
        price.setPriceLabel("Total");
        price.setTaxPolicy("");
        price.setWelcomeRewardsDiscountValue("");
        ReservationNightlyPrice night = new ReservationNightlyPrice();
        night.setDate("Mon");
        night.setNightlyPrice("120");
        // One night priced at 120, the same value as the total price.
        price.setNightlyPrice(Collections.singletonList(night));
        details.setPrice(price);
        return details;
    }
}
