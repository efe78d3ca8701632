/*
 * Fetches one reservation's details on a background thread and converts the remote details model
 * into the local one the details screen uses. doInBackground wraps the given reservation in a
 * request context, blocks on the details service for its first answer, and stores the converted
 * details in a result container. toDetails and toRooms copy field by field, building the nested
 * dates, price, hotel and room parts only when the remote part is present. Any runtime failure
 * marks the context as failed with a remote error, but the context still carries the reservation
 * and a result container.
 */
package com.norbevia.android.modules.reservation.list.presenter.task;

import android.content.Context;

import com.norbevia.android.common.model.reservation.common.remote.Reservation;
import com.norbevia.android.common.model.reservation.common.remote.ReservationState;
import com.norbevia.android.common.model.reservation.details.remote.HotelDetails;
import com.norbevia.android.common.model.reservation.details.remote.ReservationDates;
import com.norbevia.android.common.model.reservation.details.remote.ReservationDetails;
import com.norbevia.android.common.model.reservation.details.remote.ReservationDetailsRequestContext;
import com.norbevia.android.common.model.reservation.details.remote.ReservationDetailsResultContainer;
import com.norbevia.android.common.model.reservation.details.remote.ReservationPrice;
import com.norbevia.android.logic.api.reservation.details.model.remote.model.RoomList;
import com.norbevia.android.logic.api.reservation.details.model.remote.model.RoomListItem;
import com.norbevia.android.logic.reservationdetails.reservation.ReservationDetailsRequest;
import com.norbevia.android.logic.reservationdetails.reservation.ReservationDetailsService;
import com.norbevia.android.modules.common.presenter.task.CancellableTask;
import com.norbevia.android.modules.common.presenter.task.ResultCallback;
import com.norbevia.common.model.common.error.ErrorCodes;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks the reservations server for the details of one reservation (by its confirmation number).
 * A refused or failed request gives a failed context with a remote error.
 */
public class ReservationDetailsRequestCallback extends CancellableTask<Reservation, ReservationDetailsRequestContext> {

    private final Context context;

    public ReservationDetailsRequestCallback(Context context, ResultCallback<? super ReservationDetailsRequestContext> callback, boolean showProgress) {
        super(callback);
        this.context = context.getApplicationContext();
    }

    @Override
    protected ReservationDetailsRequestContext doInBackground(Reservation... reservations) {
        // Only the first argument is used. The task must be run with at least one reservation, or
        // the index throws ArrayIndexOutOfBoundsException.
        Reservation reservation = reservations[0];
        ReservationDetailsRequestContext requestContext = new ReservationDetailsRequestContext();
        // The reservation is stored before the request, so a failed context still names the
        // reservation it was for.
        requestContext.setReservation(reservation);
        ReservationDetailsResultContainer result = new ReservationDetailsResultContainer();
        try {
            // blockingFirst waits on this background thread for the service's first emission. It
            // rethrows an error as a RuntimeException and throws NoSuchElementException if the
            // stream completes empty; the catch below handles both.
            result.setReservationDetails(toDetails(new ReservationDetailsService(context)
                    .getReservationDetails(ReservationDetailsRequest.of(reservation.getConfirmationId())).blockingFirst()));
            // The view type is set only after the conversion succeeds, so a failed request leaves
            // it unset.
            result.setViewType("SUCCESS");
        } catch (RuntimeException e) {
            requestContext.addError(ErrorCodes.REMOTE_SERVICE_REMOTE_ERROR);
            requestContext.setHasError(true);
        }
        // The container is attached on both paths; on failure it is empty.
        requestContext.setReservationResult(result);
        return requestContext;
    }

    private static ReservationDetails toDetails(com.norbevia.android.logic.api.reservation.details.model.remote.model.ReservationDetails remote) {
        ReservationDetails details = new ReservationDetails();
        details.setItineraryId(remote.getItineraryId());
        details.setConfirmationNo(remote.getConfirmationNo());
        details.setLastUpdated(remote.getLastUpdated());
        details.setReward(remote.getReward());
        details.setReservationStatus(remote.getReservationStatus());
        details.setRoomAmount(remote.getRoomAmount());
        details.setPaymentInformation(remote.getPaymentInformation());
        // The state is mapped by enum constant name and left unset when the remote state is null.
        // An unknown name throws IllegalArgumentException, which the catch in doInBackground turns
        // into a failed context.
        if (remote.getReservationState() != null) {
            details.setReservationState(ReservationState.valueOf(remote.getReservationState().name()));
        }
        // Dates, price and hotel are each built only when the remote part exists, so a missing
        // part stays unset instead of becoming an empty object.
        if (remote.getDates() != null) {
            ReservationDates dates = new ReservationDates();
            dates.setCheckInDate(remote.getDates().getCheckInDate());
            dates.setCheckInDateAp(remote.getDates().getCheckInDateAp());
            dates.setCheckOutDate(remote.getDates().getCheckOutDate());
            dates.setCheckOutDateAp(remote.getDates().getCheckOutDateAp());
            dates.setDuration(remote.getDates().getDuration());
            details.setDates(dates);
        }
        if (remote.getPrice() != null) {
            ReservationPrice price = new ReservationPrice();
            price.setPrice(remote.getPrice().getPrice());
            price.setPriceLabel(remote.getPrice().getPriceLabel());
            price.setTaxPolicy(remote.getPrice().getTaxPolicy());
            details.setPrice(price);
        }
        if (remote.getHotel() != null) {
            HotelDetails hotel = new HotelDetails();
            hotel.setHotelId(remote.getHotel().getHotelId());
            hotel.setHotelName(remote.getHotel().getHotelName());
            hotel.setHotelMapUrl(remote.getHotel().getHotelMapUrl());
            hotel.setThumbnailImageURL(remote.getHotel().getThumbnailImageURL());
            hotel.setPhoneNumber(remote.getHotel().getPhoneNumber());
            hotel.setStarRating(remote.getHotel().getStarRating());
            hotel.setGuestRating(remote.getHotel().getGuestRating());
            hotel.setHotelAddress(remote.getHotel().getHotelAddress());
            hotel.setCancellationPolicy(remote.getHotel().getCancellationPolicy());
            hotel.setLocation(remote.getHotel().getLocation());
            details.setHotel(hotel);
        }
        // Only the upcoming and cancelled room lists are copied into the local room list.
        RoomList rooms = remote.getRooms();
        if (rooms != null) {
            ReservationDetails.Roomlist roomList = new ReservationDetails.Roomlist();
            roomList.setUpcoming(toRooms(rooms.getUpcoming()));
            roomList.setCancelled(toRooms(rooms.getCancelled()));
            details.setRooms(roomList);
        }
        return details;
    }

    private static List<ReservationDetails.Roomlist.RoomListItem> toRooms(List<RoomListItem> remoteRooms) {
        // A null remote room list becomes an empty list here, unlike the reservation list
        // conversion, so both local room lists are non-null whenever rooms is set.
        List<ReservationDetails.Roomlist.RoomListItem> rooms = new ArrayList<ReservationDetails.Roomlist.RoomListItem>();
        if (remoteRooms != null) {
            for (RoomListItem remoteRoom : remoteRooms) {
                ReservationDetails.Roomlist.RoomListItem room = new ReservationDetails.Roomlist.RoomListItem();
                room.setConfirmationId(remoteRoom.getConfirmationId());
                room.setRoomType(remoteRoom.getRoomType());
                room.setFirstName(remoteRoom.getFirstName());
                room.setLastName(remoteRoom.getLastName());
                room.setTotalAdults(remoteRoom.getTotalAdults());
                room.setTotalChildren(remoteRoom.getTotalChildren());
                room.setGuests(remoteRoom.getGuests());
                // The cancellable and changeable flags are copied for each room, not once for the
                // whole reservation.
                room.setCancellable(remoteRoom.isCancellable());
                room.setChangeable(remoteRoom.isChangeable());
                rooms.add(room);
            }
        }
        return rooms;
    }
}
