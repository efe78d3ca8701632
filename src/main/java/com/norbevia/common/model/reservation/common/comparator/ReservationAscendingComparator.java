/*
 * Orders reservations by their Long check-in date, earliest first, with reservations that have no
 * date placed before all dated ones.
 */
package com.norbevia.common.model.reservation.common.comparator;

import com.norbevia.common.model.reservation.common.remote.Reservation;

import java.util.Comparator;

/** Sorting ascending */
public class ReservationAscendingComparator implements Comparator<Reservation> {
	@Override
	public int compare(Reservation arg0, Reservation arg1) {
		int result = 0;
		// This is an identity check on the boxed Longs, so two nulls or the same object give 0 at
		// once; equal values in distinct objects fall through to compareTo, which also returns 0.
		if (arg0.getCheckInDate() != arg1.getCheckInDate()) {
			// A null date sorts first, so null against a date of 5 returns -1.
			if (arg0.getCheckInDate() == null){
				result = -1;
			} else if (arg1.getCheckInDate() == null){
				result = 1;
			} else {
				result = arg0.getCheckInDate().compareTo(arg1.getCheckInDate());
			}
		}
		return result;
	}
}
