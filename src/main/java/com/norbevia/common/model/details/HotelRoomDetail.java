/*
 * Holds the data for one bookable room rate of a hotel: names, descriptions, type and rate codes,
 * currency, a quote key, the cancellation policy, a nested HotelRoomPrice and a list of value-add
 * strings. Every field is plain get/set with no checks, so any field may be null until it is set.
 * RoomRates gathers these objects in its roomDetails list. Java serialization of a HotelRoomDetail
 * also writes its price and its list, so their contents must be serializable too.
 */
package com.norbevia.common.model.details;

import java.io.Serializable;
import java.util.List;

public class HotelRoomDetail implements Serializable {

	private String roomRateName;
	private String roomTypeQualifier;
	private String hotelDetailsPhoto;
	private String roomTypeDesc;
	private String cancellationPolicy;
	/**
	 * Price data lives in a separate HotelRoomPrice object, and a null here means no price was
	 * set, so callers must check it before reading its module.
	 */
	private HotelRoomPrice roomPrice;
	
	private String hrnQuoteKey;
	private String roomTypeCode;
	private String rateCode;
	private String currency;
	
	/**
	 * The setter stores the given list itself rather than a copy, so later changes made through
	 * either reference show up in both.
	 */
	private List<String> roomValueAdds;
	
	
	public String getRoomRateName() {
		return roomRateName;
	}
	public void setRoomRateName(String roomRateName) {
		this.roomRateName = roomRateName;
	}
	public String getRoomTypeQualifier() {
		return roomTypeQualifier;
	}
	public void setRoomTypeQualifier(String roomTypeQualifier) {
		this.roomTypeQualifier = roomTypeQualifier;
	}
	public String getHotelDetailsPhoto() {
		return hotelDetailsPhoto;
	}
	public void setHotelDetailsPhoto(String hotelDetailsPhoto) {
		this.hotelDetailsPhoto = hotelDetailsPhoto;
	}
	public String getRoomTypeDesc() {
		return roomTypeDesc;
	}
	public void setRoomTypeDesc(String roomTypeDesc) {
		this.roomTypeDesc = roomTypeDesc;
	}
	public HotelRoomPrice getRoomPrice() {
		return roomPrice;
	}
	public void setRoomPrice(HotelRoomPrice roomPrice) {
		this.roomPrice = roomPrice;
	}
	public List<String> getRoomValueAdds() {
		return roomValueAdds;
	}
	public void setRoomValueAdds(List<String> roomValueAdds) {
		this.roomValueAdds = roomValueAdds;
	}
	public String getCurrency() {
		return currency;
	}
	public void setCurrency(String currency) {
		this.currency = currency;
	}
	public String getRateCode() {
		return rateCode;
	}
	public void setRateCode(String rateCode) {
		this.rateCode = rateCode;
	}
	public String getRoomTypeCode() {
		return roomTypeCode;
	}
	public void setRoomTypeCode(String roomTypeCode) {
		this.roomTypeCode = roomTypeCode;
	}
	public String getHrnQuoteKey() {
		return hrnQuoteKey;
	}
	public void setHrnQuoteKey(String hrnQuoteKey) {
		this.hrnQuoteKey = hrnQuoteKey;
	}
    /**
     * @return String containing the <code>cancellationPolicy</code>
     */	
	public String getCancellationPolicy() {
		return cancellationPolicy;
	}
    /**
     * @param cancellationPolicy the cancellation policy details
     */		
	public void setCancellationPolicy(String cancellationPolicy) {
		this.cancellationPolicy = cancellationPolicy;
	}
}
