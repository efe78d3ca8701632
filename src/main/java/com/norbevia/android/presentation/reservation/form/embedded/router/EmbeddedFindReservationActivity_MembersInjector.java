/*
 * Writes the find-booking web screen's package-private session manager and booking details router
 * fields directly. It follows the static members injector form that Dagger generates.
 */
package com.norbevia.android.presentation.reservation.form.embedded.router;

import com.norbevia.android.core.web.booking.details.navigation.BookingDetailsRouter;
import com.norbevia.android.logic.account.repository.SessionManager;

/**
 * Sets the find-booking web screen's package-private injected fields (Dagger's members injector
 * form).
 */
public final class EmbeddedFindReservationActivity_MembersInjector {

    /**
     * Private, so this holder of static methods cannot be instantiated.
     */
    private EmbeddedFindReservationActivity_MembersInjector() {
    }

    /**
     * Assigns the field directly; this works only because the field is package-private and this
     * class is in the same package.
     */
    public static void injectSessionManager(EmbeddedFindReservationActivity instance, SessionManager sessionManager) {
        instance.sessionManager = sessionManager;
    }

    public static void injectFindPresenter(EmbeddedFindReservationActivity instance, BookingDetailsRouter findPresenter) {
        instance.findPresenter = findPresenter;
    }
}
