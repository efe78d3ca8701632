/*
 * Orders reservations by their Long check-in date, latest first, with reservations that have no
 * date placed after all dated ones.
 */
package com.norbevia.common.model.reservation.common.comparator;

import com.norbevia.common.model.reservation.common.remote.Reservation;

import java.util.Comparator;

/** Sorting descending */
public class ReservationDescendingComparator implements Comparator<Reservation>{
	@Override
	public int compare(Reservation arg0, Reservation arg1){
		int result = 0;
		// As with the ascending comparator, this compares references, so both-null gives 0 and
		// equal values in separate objects reach compareTo and still give 0.
		if (arg0.getCheckInDate() != arg1.getCheckInDate()){
			if (arg0.getCheckInDate() == null){
				// A null date sorts last here, the mirror of the ascending rule.
				result =  1;
			} else if (arg1.getCheckInDate() == null) {
				result = -1;
			} else {
				// The arguments are swapped to reverse the order, so dates 5 and 9 return a
				// positive value and 9 comes before 5.
				result = arg1.getCheckInDate().compareTo(arg0.getCheckInDate());
			}
		}
		return  result;
	}
}
