/*
 * Carries one room of a booked stay: its nightly prices, room and guest details, cancellation text
 * and cancelled flag. It is Serializable so it can travel inside the price breakdown model through
 * fragment arguments, where the fragment turns each instance into a room row and a group of
 * nightly rows.
 */
package com.norbevia.android.modules.trips.details.subpage.price_breakdown.model;

import java.io.Serializable;
import java.util.List;

public class TripPriceBreakdownRoomModel implements Serializable {

	/**
	 * Per-night entries for this room; the fragment checks for null or empty before counting or
	 * listing them.
	 */
	private List<TripPriceBreakdownDayModel> days;

	private String roomType;

	/**
	 * Left empty when there is nothing to show, in which case the fragment hides the goodies row.
	 */
	private String goodies;

	private String guestName;

	private int numberOfAdults;

	private int numberOfChildren;

	private String preferences;

	/**
	 * Holds HTML markup that the fragment renders through Html.fromHtml.
	 */
	private String cancellationText;

	/**
	 * Defaults to false, so a room shows as active unless setIsCancelled(true) is called.
	 */
	private boolean isCancelled;

	public List<TripPriceBreakdownDayModel> getDays() {
		return days;
	}

	public void setDays(List<TripPriceBreakdownDayModel> days) {
		this.days = days;
	}

	public String getRoomType() {
		return roomType;
	}

	public void setRoomType(String roomType) {
		this.roomType = roomType;
	}

	public String getGoodies() {
		return goodies;
	}

	public void setGoodies(String goodies) {
		this.goodies = goodies;
	}

	public String getGuestName() {
		return guestName;
	}

	public void setGuestName(String guestName) {
		this.guestName = guestName;
	}

	public int getNumberOfChildren() {
		return numberOfChildren;
	}

	public void setNumberOfChildren(int numberOfChildren) {
		this.numberOfChildren = numberOfChildren;
	}

	public int getNumberOfAdults() {
		return numberOfAdults;
	}

	public void setNumberOfAdults(int numberOfAdults) {
		this.numberOfAdults = numberOfAdults;
	}

	public String getPreferences() {
		return preferences;
	}

	public void setPreferences(String preferences) {
		this.preferences = preferences;
	}

	public boolean isCancelled() {
		return isCancelled;
	}

	public void setIsCancelled(boolean isCancelled) {
		this.isCancelled = isCancelled;
	}

	public String getCancellationText() {
		return cancellationText;
	}

	public void setCancellationText(String cancellationText) {
		this.cancellationText = cancellationText;
	}

}
