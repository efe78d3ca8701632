package com.norbevia.android.presentation.web.presenter.handler;

import com.norbevia.android.feature.common.launcher.activity.ActivityLauncher;
import com.norbevia.android.logic.common.reservation.source.model.ReservationSource;
import com.norbevia.android.presentation.reservation.list.retriever.ReservationLoader;

/**
 * What the booking screen does with a completed booking: it is given the reservation source, a
 * launcher and the reservation loader.
 */
public class BookingResultHandler {

    private final ReservationSource reservationSource;
    private final ActivityLauncher activityLauncher;
    private final ReservationLoader reservationLoader;

    public BookingResultHandler(ReservationSource reservationSource, ActivityLauncher activityLauncher,
                                ReservationLoader reservationLoader) {
        this.reservationSource = reservationSource;
        this.activityLauncher = activityLauncher;
        this.reservationLoader = reservationLoader;
    }
}
