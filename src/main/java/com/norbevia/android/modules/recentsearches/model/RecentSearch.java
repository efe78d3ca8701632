/*
 * Holds one saved search (stay dates, destination, room list and counts) and defines when two
 * saved searches are equal. They match when check-in and check-out fall on the same calendar days
 * and the destination id, destination name and rooms are all equal. numberOfNights and
 * numberOfRooms take no part in equals or hashCode. hashCode reduces each date to its day, so
 * different times on the same day hash alike, which keeps it consistent with the day-based date
 * comparison.
 */
package com.norbevia.android.modules.recentsearches.model;

import com.norbevia.android.util.CalendarUtils;
import com.norbevia.android.common.util.ObjectUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class RecentSearch {

	private Date checkinDate;
	private Date checkoutDate;
	private Long destinationId;
	private String destinationName;
	private List<Room> rooms;
	private Integer numberOfNights;
	private Integer numberOfRooms;

	/**
	 * The same instance is equal at once. Otherwise isSameSearch requires this object's
	 * destination id, name and rooms to be non-null, so two distinct searches with any of these
	 * null are never equal to each other.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;
		return isSameSearch((RecentSearch) o);
	}

	@Override
	public int hashCode() {
		// Uses the same fields as isSameSearch and leaves out both counts, so equal searches
		// always produce equal hashes.
		int result = dayHash(checkinDate);
		result = 31 * result + dayHash(checkoutDate);
		result = 31 * result + (destinationId != null ? destinationId.hashCode() : 0);
		result = 31 * result + (destinationName != null ? destinationName.hashCode() : 0);
		result = 31 * result + (rooms != null ? rooms.hashCode() : 0);
		return result;
	}

	/**
	 * Reduces a date to its calendar day in the default time zone. Day of year is at most 366,
	 * below the factor 400, so days in different years never collide. Example: day 33 of year Y
	 * gives 400*Y + 33, whatever the time of day.
	 */
	private static int dayHash(Date date) {
		if (date == null)
			return 0;
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		return calendar.get(Calendar.YEAR) * 400 + calendar.get(Calendar.DAY_OF_YEAR);
	}

	/**
	 * Dates are compared first, then the id, the name and the room lists, which use Room.equals
	 * element by element.
	 */
	private boolean isSameSearch(RecentSearch recentSearch) {
		return haveSameDates(recentSearch) && ObjectUtils.isNotNull(destinationId) && destinationId.equals(recentSearch.destinationId) &&
				ObjectUtils.isNotNull(destinationName) && destinationName.equals(recentSearch.destinationName) &&
				ObjectUtils.isNotNull(rooms) && rooms.equals(recentSearch.rooms);
	}

	/**
	 * Both dates of both searches go through Calendar instances in the default time zone and are
	 * compared by CalendarUtils.isSameDay. Check-in and check-out must each match.
	 */
	private boolean haveSameDates(RecentSearch recentSearch) {

		Calendar checkIn = Calendar.getInstance();
		Calendar checkIn2 = Calendar.getInstance();
		Calendar checkOut = Calendar.getInstance();
		Calendar checkOut2 = Calendar.getInstance();

		checkIn.setTime(this.checkinDate);
		checkOut.setTime(this.checkoutDate);
		checkIn2.setTime(recentSearch.getCheckinDate());
		checkOut2.setTime(recentSearch.getCheckoutDate());

		return CalendarUtils.isSameDay(checkIn, checkIn2)
				&& CalendarUtils.isSameDay(checkOut, checkOut2);
	}

	public Date getCheckinDate() {
		return checkinDate;
	}

	public void setCheckinDate(Date checkinDate) {
		this.checkinDate = checkinDate;
	}

	public Date getCheckoutDate() {
		return checkoutDate;
	}

	public void setCheckoutDate(Date checkoutDate) {
		this.checkoutDate = checkoutDate;
	}

	public Long getDestinationId() {
		return destinationId;
	}

	public void setDestinationId(Long destinationId) {
		this.destinationId = destinationId;
	}

	public String getDestinationName() {
		return destinationName;
	}

	public void setDestinationName(String destinationName) {
		this.destinationName = destinationName;
	}

	public List<Room> getRooms() {
		return rooms;
	}

	public void setRooms(List<Room> rooms) {
		this.rooms = rooms;
	}

	public Integer getNumberOfNights() {
		return numberOfNights;
	}

	public void setNumberOfNights(Integer numberOfNights) {
		this.numberOfNights = numberOfNights;
	}

	public Integer getNumberOfRooms() {
		return numberOfRooms;
	}

	public void setNumberOfRooms(Integer numberOfRooms) {
		this.numberOfRooms = numberOfRooms;
	}
}
