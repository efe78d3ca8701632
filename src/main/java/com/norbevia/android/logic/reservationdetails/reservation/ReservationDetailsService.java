/*
 * Fetches one reservation's details as JSON from the reservations server and maps them into
 * ReservationDetails, with the hotel, dates, and an optional receipt, payment, price and room
 * lists. getReservationDetails defers fetch until subscription. fetch first rejects answers that
 * carry errors. It then reads required fields strictly and optional ones leniently, and turns
 * every read failure into an IOException that the Observable delivers as its error. rooms and
 * nightlyPrices map the nested arrays.
 */
package com.norbevia.android.logic.reservationdetails.reservation;

import android.content.Context;

import com.norbevia.android.logic.api.hoteldetails.model.HotelDetails;
import com.norbevia.android.logic.api.reservation.common.model.ReservationState;
import com.norbevia.android.logic.api.reservation.details.model.remote.model.NightlyPrice;
import com.norbevia.android.logic.api.reservation.details.model.remote.model.PaymentInformation;
import com.norbevia.android.logic.api.reservation.details.model.remote.model.ReceiptData;
import com.norbevia.android.logic.api.reservation.details.model.remote.model.ReservationDates;
import com.norbevia.android.logic.api.reservation.details.model.remote.model.ReservationDetails;
import com.norbevia.android.logic.api.reservation.details.model.remote.model.ReservationPrice;
import com.norbevia.android.logic.geo.GeoCoordinates;
import com.norbevia.android.logic.api.reservation.details.model.remote.model.RoomList;
import com.norbevia.android.logic.api.reservation.details.model.remote.model.RoomListItem;
import com.norbevia.android.logic.remote.RemoteService;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

/**
 * Asks the reservations server for one reservation's details (the session cookie names the user).
 * The call runs when the observable is subscribed; an answer with errors, or one that can't be
 * read, ends it with an IOException naming them.
 */
public class ReservationDetailsService {

    private final RemoteService remoteService;

    public ReservationDetailsService(Context context) {
        this.remoteService = new RemoteService(context);
    }

    public Observable<ReservationDetails> getReservationDetails(ReservationDetailsRequest request) {
        // Nothing is sent until subscription. Each subscription sends a new request with a fresh
        // "today" value.
        return Observable.fromCallable(() -> fetch(request));
    }

    private ReservationDetails fetch(ReservationDetailsRequest request) throws IOException {
        // The id is URL-encoded as UTF-8, and a null id becomes the text "null" through
        // String.valueOf. The current time in milliseconds is sent as "today". Failures of the
        // call itself sit outside the try and propagate as they are.
        JSONObject answer = remoteService.get("/reservations/details?confirmationId="
                + URLEncoder.encode(String.valueOf(request.getConfirmationId()), StandardCharsets.UTF_8.name())
                + "&today=" + System.currentTimeMillis());
        // An absent or empty "errors" array passes. Any entry stops the call before parsing, with
        // an exception that names the array's JSON text.
        JSONArray errors = answer.optJSONArray("errors");
        if (errors != null && errors.length() > 0) {
            throw new IOException("Reservation details not given: " + errors);
        }
        try {
            ReservationDetails details = new ReservationDetails();
            details.setConfirmationNo(answer.getString("confirmationNo"));
            details.setItineraryId(answer.getString("itineraryId"));
            // valueOf matches the enum name exactly. An unknown state throws
            // IllegalArgumentException, which the catch turns into an IOException.
            details.setReservationState(ReservationState.valueOf(answer.getString("reservationState")));
            JSONObject receiptAnswer = answer.optJSONObject("receiptData");
            // The receipt is optional, but when present both its URL and its caption are required.
            if (receiptAnswer != null) {
                details.setReceiptData(new ReceiptData(receiptAnswer.getString("receiptURL"), receiptAnswer.getString("buttonCaption")));
            }
            JSONObject hotelAnswer = answer.getJSONObject("hotel");
            HotelDetails hotel = new HotelDetails();
            // The "hotel" object, its id and its name are required. The address and phone number
            // stay null when absent.
            hotel.setHotelId(hotelAnswer.getString("hotelId"));
            hotel.setHotelName(hotelAnswer.getString("hotelName"));
            hotel.setHotelAddress(hotelAnswer.optString("hotelAddress", null));
            hotel.setPhoneNumber(hotelAnswer.optString("phoneNumber", null));
            if (hotelAnswer.has("starRating")) {
                // The star rating is narrowed from double to float.
                hotel.setStarRating((float) hotelAnswer.getDouble("starRating"));
            }
            // The location is set only when both coordinates exist, so one coordinate alone leaves
            // it unset and does not fail.
            if (hotelAnswer.has("latitude") && hotelAnswer.has("longitude")) {
                hotel.setLocation(new GeoCoordinates(hotelAnswer.getDouble("latitude"), hotelAnswer.getDouble("longitude")));
            }
            // A missing destination stays null and missing adults read as 0.
            details.setDestinationName(answer.optString("destinationName", null));
            details.setAdults(answer.optInt("adults"));
            details.setHotel(hotel);
            // "dates" and all three of its fields are required. The check-in and check-out values
            // are read as longs.
            JSONObject datesAnswer = answer.getJSONObject("dates");
            ReservationDates dates = new ReservationDates();
            dates.setCheckInDate(datesAnswer.getLong("checkInDate"));
            dates.setCheckOutDate(datesAnswer.getLong("checkOutDate"));
            dates.setDuration(datesAnswer.getString("duration"));
            details.setDates(dates);
            JSONObject paymentAnswer = answer.optJSONObject("paymentInformation");
            // The payment block is optional, but when present all four card fields are required.
            if (paymentAnswer != null) {
                details.setPaymentInformation(new PaymentInformation(paymentAnswer.getString("firstNameOnCard"),
                        paymentAnswer.getString("lastNameOnCard"), paymentAnswer.getString("creditCardNumber"),
                        paymentAnswer.getString("creditCardType")));
            }
            JSONObject priceAnswer = answer.optJSONObject("price");
            // Each price field is optional on its own and stays null when missing.
            if (priceAnswer != null) {
                ReservationPrice price = new ReservationPrice();
                price.setPriceLabel(priceAnswer.optString("priceLabel", null));
                price.setPrice(priceAnswer.optString("price", null));
                price.setTaxesAndFees(priceAnswer.optString("taxesAndFees", null));
                details.setPrice(price);
            }
            JSONObject roomsAnswer = answer.optJSONObject("rooms");
            if (roomsAnswer != null) {
                RoomList rooms = new RoomList();
                // When "rooms" exists, both "upcoming" and "cancelled" are required. An empty
                // array gives an empty list.
                rooms.setUpcoming(rooms(roomsAnswer.getJSONArray("upcoming")));
                rooms.setCancelled(rooms(roomsAnswer.getJSONArray("cancelled")));
                details.setRooms(rooms);
            }
            return details;
        } catch (JSONException | IllegalArgumentException e) {
            // JSONException from a required read and IllegalArgumentException from the state both
            // leave as an IOException, with the original kept as its cause.
            throw new IOException("Unreadable reservation details answer", e);
        }
    }

    private static List<RoomListItem> rooms(JSONArray answer) throws JSONException {
        List<RoomListItem> rooms = new ArrayList<>();
        for (int i = 0; i < answer.length(); i++) {
            JSONObject roomAnswer = answer.getJSONObject(i);
            RoomListItem room = new RoomListItem();
            // The GUID, room type, segment, confirmation id, last name and cancellable flag are
            // required. changeable defaults to false, and preferences and policy default to null.
            room.setOrderLineGuid(roomAnswer.getString("orderLineGuid"));
            room.setRoomType(roomAnswer.getString("roomType"));
            room.setNightlyPrice(nightlyPrices(roomAnswer.optJSONArray("nightlyPrice")));
            room.setSegment(roomAnswer.getInt("segment"));
            room.setConfirmationId(roomAnswer.getString("confirmationId"));
            room.setLastName(roomAnswer.getString("lastName"));
            room.setCancellable(roomAnswer.getBoolean("cancellable"));
            room.setChangeable(roomAnswer.optBoolean("changeable"));
            room.setPreferences(roomAnswer.optString("preferences", null));
            room.setCancellationPolicy(roomAnswer.optString("cancellationPolicy", null));
            rooms.add(room);
        }
        return rooms;
    }

    /** A room's price of each night (date, price), or null when the answer gives none. */
    private static List<NightlyPrice> nightlyPrices(JSONArray answer) throws JSONException {
        // An absent array gives null, while an empty array gives an empty list, so callers can
        // tell the two cases apart.
        if (answer == null) {
            return null;
        }
        List<NightlyPrice> nights = new ArrayList<>();
        for (int i = 0; i < answer.length(); i++) {
            NightlyPrice night = new NightlyPrice();
            // Each entry must be an object holding "date" and "nightlyPrice", both read as
            // strings.
            night.setDate(answer.getJSONObject(i).getString("date"));
            night.setNightlyPrice(answer.getJSONObject(i).getString("nightlyPrice"));
            nights.add(night);
        }
        return nights;
    }
}
