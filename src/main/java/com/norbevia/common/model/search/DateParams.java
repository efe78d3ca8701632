/*
 * Holds check-in and check-out dates together with each date's day of month and 1-based month. The
 * date setters keep the numbers in step with the dates. The separate day and month setters
 * overwrite the numbers without touching the dates, so the two can drift apart.
 */
package com.norbevia.common.model.search;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;

public class DateParams implements Serializable {
	private Date checkInDate;
	private Date checkOutDate;
	/**
	 * -1 marks a day or month not yet derived from a date, and it stays -1 until a non-null date
	 * is set.
	 */
	private Integer dayInMonthCheckIn = -1;
	private Integer monthCheckIn = -1;
	
	private Integer dayInMonthCheckOut = -1;
	private Integer monthCheckOut = -1;
	
	public void setCheckInDate(Date checkInDate) {
		this.checkInDate = checkInDate;
		
		// A null date keeps the previous day and month rather than resetting them to -1, so
		// clearing a date does not clear its numbers.
		if (checkInDate != null) {
			Calendar cl = Calendar.getInstance();
			cl.setTime(checkInDate);
			this.dayInMonthCheckIn = cl.get(Calendar.DAY_OF_MONTH);
			// Calendar.MONTH counts from 0, so a March date gives 2 + 1 = 3. Calendar.getInstance
			// uses the default time zone, which decides the day.
			this.monthCheckIn =  cl.get(Calendar.MONTH) + 1;    //0-based
		}
		
	}
	public void setCheckOutDate(Date checkOutDate) {
		this.checkOutDate = checkOutDate;
		
		if (checkOutDate != null) {
			Calendar cl = Calendar.getInstance();
			cl.setTime(checkOutDate);
			this.dayInMonthCheckOut = cl.get(Calendar.DAY_OF_MONTH);
			this.monthCheckOut =  cl.get(Calendar.MONTH) + 1;   //0-based
		}
		
	}

	public Date getCheckInDate() {
		return checkInDate;
	}

	public Date getCheckOutDate() {
		return checkOutDate;
	}
	
	public Integer getDayInMonthCheckIn() {
		return dayInMonthCheckIn;
	}
	public void setDayInMonthCheckIn(Integer dayInMonthCheckIn) {
		this.dayInMonthCheckIn = dayInMonthCheckIn;
	}
	public Integer getMonthCheckIn() {
		return monthCheckIn;
	}
	public void setMonthCheckIn(Integer monthCheckIn) {
		this.monthCheckIn = monthCheckIn;
	}
	public Integer getDayInMonthCheckOut() {
		return dayInMonthCheckOut;
	}
	public void setDayInMonthCheckOut(Integer dayInMonthCheckOut) {
		this.dayInMonthCheckOut = dayInMonthCheckOut;
	}
	public Integer getMonthCheckOut() {
		return monthCheckOut;
	}
	public void setMonthCheckOut(Integer monthCheckOut) {
		this.monthCheckOut = monthCheckOut;
	}
	
	

}
