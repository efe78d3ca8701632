/*
 * Bundles a hotel's summary, its check-in policy and its fee text with the list of HotelRoomDetail
 * entries for that hotel, as one serializable unit with unchecked getters and setters.
 */
package com.norbevia.common.model.details;

import java.io.Serializable;
import java.util.List;

public class RoomRates implements Serializable {
	
	/**
	 * May be null or empty, since nothing here ensures a list is set.
	 */
	private List<HotelRoomDetail> roomDetails;
	private HotelSummary hotelSummary;
	private String checkInPolicy;
	private String fees;
	
	
	public List<HotelRoomDetail> getRoomDetails() {
		return roomDetails;
	}
	public void setRoomDetails(List<HotelRoomDetail> roomDetails) {
		this.roomDetails = roomDetails;
	}
	public HotelSummary getHotelSummary() {
		return hotelSummary;
	}
	public void setHotelSummary(HotelSummary hotelSummary) {
		this.hotelSummary = hotelSummary;
	}
	public String getCheckInPolicy() {
		return checkInPolicy;
	}
	public void setCheckInPolicy(String checkInPolicy) {
		this.checkInPolicy = checkInPolicy;
	}
	public String getFees() {
		return fees;
	}
	public void setFees(String fees) {
		this.fees = fees;
	}
	
}
