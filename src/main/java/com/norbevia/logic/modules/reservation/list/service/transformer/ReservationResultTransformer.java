/*
 * Fills a caller-supplied ReservationFormResult from a remote reservation container. A null
 * container only adds an access-problem code. A container flagged with an error adds a
 * remote-error code and gets an error view holding the remote errors and header. Otherwise a
 * success view is built: the remote lists are first changed in place, with each reservation given
 * its list's state and the cancelled, upcoming and completed lists sorted by check-in date. Then
 * each of the four lists, pending included, is copied without duplicates.
 */
package com.norbevia.logic.modules.reservation.list.service.transformer;

import com.norbevia.common.model.reservation.common.remote.Reservation;
import com.norbevia.common.model.reservation.common.remote.ReservationState;
import com.norbevia.common.model.reservation.list.local.ReservationFormErrorCode;
import com.norbevia.common.model.reservation.list.local.ReservationFormErrorRemoteResult;
import com.norbevia.common.model.reservation.list.local.ReservationFormRemoteResult;
import com.norbevia.common.model.reservation.list.local.ReservationFormResult;
import com.norbevia.common.model.reservation.list.local.ReservationFormSuccessRemoteResult;
import com.norbevia.common.model.reservation.list.remote.ReservationResult;
import com.norbevia.common.model.reservation.list.remote.ReservationResultContainer;
import com.norbevia.logic.modules.reservation.list.service.model.ReservationId;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ReservationResultTransformer {

	/**
	 * Returns nothing and mutates the passed result. Error codes are appended to its existing
	 * error list, so entries already there remain.
	 */
	public void transform(ReservationResultContainer remoteResult, ReservationFormResult reservationFormErrorResult) {
		if (remoteResult == null) {
			reservationFormErrorResult.getErrors().add(ReservationFormErrorCode.REMOTE_SERVICE_ACCESS_PROBLEM);
		} else if (remoteResult.hasError()) {
			reservationFormErrorResult.getErrors().add(ReservationFormErrorCode.REMOTE_SERVICE_REMOTE_ERROR);
			// A remote error gets both the local code above and the remote error details.
			transformReservationFormErrorResult(remoteResult, reservationFormErrorResult);
		} else {
			transformReservationFormSuccesResult(remoteResult, reservationFormErrorResult);
		}
	}

	private void transformReservationFormSuccesResult(ReservationResultContainer remoteResult,
			ReservationFormResult reservationFormErrorResult) {
		// Must run before the copies below: the filtered lists keep input order, so the sort here
		// decides the order shown.
		handleStates(remoteResult);
		// The casts below rely on the remote result having just been set to this success object.
		reservationFormErrorResult.setRemoteResult(new ReservationFormSuccessRemoteResult());
		((ReservationFormSuccessRemoteResult) reservationFormErrorResult.getRemoteResult())
				.setViewType(ReservationFormRemoteResult.ReservationFormResponseType.SUCCESS);
		((ReservationFormSuccessRemoteResult) reservationFormErrorResult.getRemoteResult())
				.setReservationCancelled(excludeDuplicatedReservations(remoteResult.getReservationResult().getReservationCancelled()));
		((ReservationFormSuccessRemoteResult) reservationFormErrorResult.getRemoteResult())
				.setReservationCompleted(excludeDuplicatedReservations(remoteResult.getReservationResult().getReservationCompleted()));
		((ReservationFormSuccessRemoteResult) reservationFormErrorResult.getRemoteResult())
				.setReservationPending(excludeDuplicatedReservations(remoteResult.getReservationResult().getReservationPending()));
		((ReservationFormSuccessRemoteResult) reservationFormErrorResult.getRemoteResult())
				.setReservationUpcoming(excludeDuplicatedReservations(remoteResult.getReservationResult().getReservationUpcoming()));
	}

	/**
	 * Returns a new list, empty rather than null for null input. It keeps the first reservation
	 * for each itinerary/confirmation pair, in input order, and drops reservations missing either
	 * id. Example: [A(i1,c1), B(i1,c1), C(i1,null)] gives [A].
	 */
	private List<Reservation> excludeDuplicatedReservations(List<Reservation> reservations) {
		final Set<ReservationId> ids = new HashSet<>();
		final List<Reservation> result = new ArrayList<>();
		if (reservations != null) {
			for (Reservation reservation : reservations) {
				// Required because the ReservationId constructor throws on a null id.
				if (reservation.getItineraryId() != null && reservation.getConfirmationId() != null) {
					final ReservationId id = new ReservationId(reservation.getItineraryId(), reservation.getConfirmationId());
					if (!ids.contains(id)) {
						result.add(reservation);
						ids.add(id);
					}
				}
			}
		}
		return result;
	}

	/**
	 * Sets states on the remote reservation objects and reorders the remote lists themselves.
	 * Pending reservations get no state and no sorting.
	 */
	private void handleStates(ReservationResultContainer remoteResult) {
		final ReservationResult reservationResult = remoteResult.getReservationResult();
		final List<Reservation> cancelledVector = reservationResult.getReservationCancelled();
		final List<Reservation> upcomingVector = reservationResult.getReservationUpcoming();
		final List<Reservation> completedVector = reservationResult.getReservationCompleted();
		if (cancelledVector != null) {
			for (Reservation reservation : cancelledVector) {
				reservation.setState(ReservationState.CANCELLED);
			}
			// Collections.sort is stable, so reservations with the same check-in date keep their
			// remote order.
			Collections.sort(cancelledVector, new ReservationDaysLeftComparator());
		}
		if (upcomingVector != null) {
			for (Reservation reservation : upcomingVector) {
				reservation.setState(ReservationState.UPCOMING);
			}
			Collections.sort(upcomingVector, new ReservationDaysLeftComparator());
		}
		if (completedVector != null) {
			for (Reservation reservation : completedVector) {
				reservation.setState(ReservationState.COMPLETED);
			}
			Collections.sort(completedVector, new ReservationDaysLeftComparator());
		}
	}

	/**
	 * The error list and header are taken as returned by the remote error object.
	 */
	private void transformReservationFormErrorResult(ReservationResultContainer remoteResult,
			ReservationFormResult reservationFormErrorResult) {
		reservationFormErrorResult.setRemoteResult(new ReservationFormErrorRemoteResult());
		((ReservationFormErrorRemoteResult) reservationFormErrorResult.getRemoteResult())
				.setViewType(ReservationFormRemoteResult.ReservationFormResponseType.ERROR);
		((ReservationFormErrorRemoteResult) reservationFormErrorResult.getRemoteResult())
				.setErrors(remoteResult.getErrorObject().getErrors());
		((ReservationFormErrorRemoteResult) reservationFormErrorResult.getRemoteResult())
				.setErrorHeader(remoteResult.getErrorObject().getErrorHeader());
	}

	/**
	 * Orders by check-in date ascending, equal dates giving 0. Example: 5 against 9 gives -1. It
	 * compares with < and > instead of subtracting, so a large gap cannot overflow the int result.
	 */
	class ReservationDaysLeftComparator implements Comparator<Reservation> {
		@Override
		public int compare(Reservation res1, Reservation res2) {
			int result = 0;
			if (res1.getCheckInDate() > res2.getCheckInDate()) {
				result = 1;
			} else if (res1.getCheckInDate() < res2.getCheckInDate()) {
				result = -1;
			}

			return result;
		}
	}
}
