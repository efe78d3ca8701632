/*
 * Writes the find-booking form screen's package-private presenter and tracker fields directly, in
 * Dagger's static members injector form.
 */
package com.norbevia.android.presentation.reservation.form.presenter;

import com.norbevia.android.logic.omniture.tracker.ReservationTracker;
import com.norbevia.android.presentation.reservation.form.viewmodel.ReservationFormPresenter;

/**
 * Sets the find-booking form screen's package-private injected fields (Dagger's members injector
 * form).
 */
public final class ReservationFormActivity_MembersInjector {

    /**
     * Private, so this holder of static methods cannot be instantiated.
     */
    private ReservationFormActivity_MembersInjector() {
    }

    /**
     * A direct field write, which requires the activity's field to stay package-private in this
     * package.
     */
    public static void injectPresenter(ReservationFormActivity instance, ReservationFormPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectTracker(ReservationFormActivity instance, ReservationTracker tracker) {
        instance.tracker = tracker;
    }
}
