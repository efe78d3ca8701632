/*
 * A lifecycle observer that, each time its owner resumes, sends the reservation id from the
 * details parameters to the repository's confirmation-id report.
 */
package com.norbevia.android.presentation.reservationdetails.main.tracking;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.norbevia.android.logic.reservationdetails.reservation.ReservationDetailsParams;
import com.norbevia.android.logic.tracking.reporter.ReservationRepository;

import com.annimon.stream.Optional;

public class ConfirmationIdReporter implements LifecycleObserver {

    private final ReservationRepository tripsReporter;
    private final ReservationDetailsParams reservationDetailsParams;

    public ConfirmationIdReporter(ReservationRepository
                                          tripsReporter, ReservationDetailsParams reservationDetailsParams) {
        this.tripsReporter =  tripsReporter;
        this.reservationDetailsParams = reservationDetailsParams;
    }

    /**
     * This runs on every ON_RESUME, not once, so coming back to the screen sends the report again.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    void fireReport() {
        // A null params object becomes an empty string, so the report is still sent, with "" as
        // the id.
        final String reservationIdFomSearch = Optional.ofNullable(reservationDetailsParams).map(ReservationDetailsParams::getReservationId).orElse("");
        tripsReporter.reportConfirmationId(reservationIdFomSearch);
    }
}
