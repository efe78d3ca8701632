/*
 * Sets the sign-in screen's fields through the generated members injector. These are a session
 * repository and a nav bar view model, both built on the app's user service, and a reservation
 * repository. The reservation repository uses the reservation service from
 * ReservationComponentHolder, so that holder must be set before this runs.
 */
package com.norbevia.android.di.component.reservation;

import com.norbevia.android.analytics.navbar.NavBarTracker;
import com.norbevia.android.di.component.AppComponent;
import com.norbevia.android.logic.account.repository.ReservationRepository;
import com.norbevia.android.logic.account.repository.SessionRepository;
import com.norbevia.android.logic.mvt.experiment.KesOnAppExperiment;
import com.norbevia.android.presentation.common.navigation.model.UnreadMessageCountModel;
import com.norbevia.android.presentation.common.navigation.navbar.router.NavBarRouter;
import com.norbevia.android.presentation.common.navigation.navbar.viewmodel.NavBarViewModel;
import com.norbevia.android.presentation.reservation.form.presenter.ReservationSignInActivity;
import com.norbevia.android.presentation.reservation.form.presenter.ReservationSignInActivity_MembersInjector;

/**
 * The "your bookings: sign in or find" screen's own objects, beyond the sign-in screens' shared
 * ones (SignInComponent): the user's session, the kept reservation lists (the reservation
 * component's) and the nav bar's model.
 */
public final class ReservationSignInInjector {

    private ReservationSignInInjector() {
    }

    /**
     * Static and stateless; each call builds new repositories and a new nav bar model.
     */
    public static void inject(ReservationSignInActivity screen) {
        AppComponent app = AppComponent.AppComponentHelper.get(screen);
        ReservationSignInActivity_MembersInjector.injectSessionRepository(screen, new SessionRepository(app.userService()));
        // Throws IllegalStateException if ReservationComponentHolder has not been given its
        // component yet.
        ReservationSignInActivity_MembersInjector.injectReservationRepository(screen,
                new ReservationRepository(ReservationComponentHolder.INSTANCE.getComponent().reservationService()));
        // The same user service goes into the nav bar model as into the session repository. The
        // nav bar tracker uses the app's reporting service.
        ReservationSignInActivity_MembersInjector.injectNavBarModel(screen, new NavBarViewModel(screen, new NavBarRouter(screen),
                new NavBarTracker(app.reportingService()), new UnreadMessageCountModel(), app.userService(), com.norbevia.android.R.id.sf__action_my_bookings,
                new KesOnAppExperiment(screen)));
    }
}
