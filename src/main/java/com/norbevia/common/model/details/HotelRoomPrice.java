/*
 * Wraps a room's price module together with an optional promotion text. HotelRoomDetail holds one
 * of these, and both fields stay null until their setters run.
 */
package com.norbevia.common.model.details;

import java.io.Serializable;

public class HotelRoomPrice implements Serializable {

	private HotelPriceModule priceModule;
	private String roomPromoDescription;
	
	
	public HotelPriceModule getPriceModule() {
		return priceModule;
	}
	public void setPriceModule(HotelPriceModule priceModule) {
		this.priceModule = priceModule;
	}
	public String getRoomPromoDescription() {
		return roomPromoDescription;
	}
	public void setRoomPromoDescription(String roomPromoDescription) {
		this.roomPromoDescription = roomPromoDescription;
	}
	
	
}
