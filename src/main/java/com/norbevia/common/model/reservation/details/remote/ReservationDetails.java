/*
 * Gathers the result of a reservation details call: the itinerary and confirmation ids, and the
 * nested ReservationDates, ReservationPrice, ReservationRoom and HotelDetails objects, together
 * with a room amount, a reward, a ReservationState and a last-updated string. It is a Serializable
 * bean, so every nested object must also be serializable for it to be written out.
 */
package com.norbevia.common.model.reservation.details.remote;

import com.norbevia.common.model.reservation.common.remote.ReservationState;

import java.io.Serializable;

/**
 * Holds reservation data retrieved during reservation details call.
 */
public class ReservationDetails implements Serializable {

	private String itineraryId;
	private String confirmationNo;
	private ReservationDates dates;
	private String roomAmount;
	private ReservationPrice price;
	private ReservationRoom room;
	/**
	 * Boxed Long, so it is null when no reward was set.
	 */
	private Long reward;
	private ReservationState reservationState;
	private HotelDetails hotel;
	private String lastUpdated;

	public String getItineraryId() {
		return itineraryId;
	}

	/**
	 * The parameter name differs from the field, but the value is stored as itineraryId and
	 * returned by getItineraryId.
	 */
	public void setItineraryId(String reservationNo) {
		this.itineraryId = reservationNo;
	}

	public String getConfirmationNo() {
		return confirmationNo;
	}

	public void setConfirmationNo(String confirmationNo) {
		this.confirmationNo = confirmationNo;
	}

	public ReservationDates getDates() {
		return dates;
	}

	public void setDates(ReservationDates detailsDates) {
		this.dates = detailsDates;
	}

	public ReservationPrice getPrice() {
		return price;
	}

	public void setPrice(ReservationPrice price) {
		this.price = price;
	}

	public String getRoomAmount() {
		return roomAmount;
	}

	public void setRoomAmount(String roomAmount) {
		this.roomAmount = roomAmount;
	}

	public ReservationRoom getRoom() {
		return room;
	}

	/**
	 * Stores a single ReservationRoom even though the parameter is named rooms.
	 */
	public void setRoom(ReservationRoom rooms) {
		this.room = rooms;
	}

	public Long getReward() {
		return reward;
	}

	public void setReward(Long reward) {
		this.reward = reward;
	}

	public HotelDetails getHotel() {
		return hotel;
	}

	public void setHotel(HotelDetails hotel) {
		this.hotel = hotel;
	}

	public ReservationState getReservationState() {
		return reservationState;
	}

	public void setReservationState(ReservationState reservationState) {
		this.reservationState = reservationState;
	}

	public String getLastUpdated() {
		return lastUpdated;
	}

	public void setLastUpdated(String lastUpdated) {
		this.lastUpdated = lastUpdated;
	}
}
