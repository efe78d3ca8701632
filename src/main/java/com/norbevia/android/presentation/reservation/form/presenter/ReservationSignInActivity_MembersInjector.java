/*
 * Writes the sign-in-or-find screen's package-private session repository, reservation repository
 * and nav bar model fields. It uses Dagger's static members injector form, with one static method
 * per field.
 */
package com.norbevia.android.presentation.reservation.form.presenter;

import com.norbevia.android.logic.account.repository.ReservationRepository;
import com.norbevia.android.logic.account.repository.SessionRepository;
import com.norbevia.android.presentation.common.navigation.navbar.viewmodel.NavBarViewModel;

/**
 * Sets the sign-in-or-find screen's package-private injected fields (Dagger's members injector
 * form).
 */
public final class ReservationSignInActivity_MembersInjector {

    /**
     * Private, so this holder of static methods cannot be instantiated.
     */
    private ReservationSignInActivity_MembersInjector() {
    }

    /**
     * A direct field write, which only compiles while the activity's field is package-private in
     * this package.
     */
    public static void injectSessionRepository(ReservationSignInActivity instance, SessionRepository sessionRepository) {
        instance.sessionRepository = sessionRepository;
    }

    public static void injectReservationRepository(ReservationSignInActivity instance, ReservationRepository reservationRepository) {
        instance.reservationRepository = reservationRepository;
    }

    /**
     * The parameter is named navBarModel but written to the field navBarModel of the activity, a
     * NavBarViewModel.
     */
    public static void injectNavBarModel(ReservationSignInActivity instance, NavBarViewModel navBarModel) {
        instance.navBarModel = navBarModel;
    }
}
