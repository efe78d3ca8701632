package com.norbevia.android.di.component.signin;

import com.norbevia.android.analytics.navbar.NavBarTracker;
import com.norbevia.android.di.component.ActivityComponent;
import com.norbevia.android.di.component.AppComponent;
import com.norbevia.android.di.component.reservation.ReservationComponentHolder;
import com.norbevia.android.logic.account.repository.ReservationRepository;
import com.norbevia.android.logic.account.repository.SessionRepository;
import com.norbevia.android.logic.mvt.experiment.KesOnAppExperiment;
import com.norbevia.android.presentation.authentication.embedded.navigation.EmbeddedAuthNavigator;
import com.norbevia.android.presentation.common.navigation.model.UnreadMessageCountModel;
import com.norbevia.android.presentation.common.navigation.navbar.router.NavBarRouter;
import com.norbevia.android.presentation.common.navigation.navbar.viewmodel.NavBarViewModel;
import com.norbevia.android.presentation.reservation.form.presenter.ReservationSignInActivity;
import com.norbevia.android.presentation.reservation.form.presenter.ReservationSignInActivity_MembersInjector;

/**
 * The objects of the "your bookings: sign in or find" screen, made once per screen; app-wide
 * services come from the AppComponent, the kept reservation lists from the reservation component.
 */
public final class SignInComponent {

    private final AppComponent app;
    private final ReservationSignInActivity activity;

    private SignInComponent(ReservationSignInActivity activity) {
        this.app = AppComponent.AppComponentHelper.get(activity);
        this.activity = activity;
    }

    public static final class Factory {

        private Factory() {
        }

        public static SignInComponent create(ReservationSignInActivity activity) {
            return new SignInComponent(activity);
        }
    }

    public void inject(ReservationSignInActivity screen) {
        ReservationSignInActivity_MembersInjector.injectSessionRepository(screen, new SessionRepository(app.userService()));
        ReservationSignInActivity_MembersInjector.injectReservationRepository(screen,
                new ReservationRepository(ReservationComponentHolder.INSTANCE.getComponent().reservationService()));
        ReservationSignInActivity_MembersInjector.injectReservationDetailsRetriever(screen,
                ActivityComponent.Companion.create(activity).reservationDetailsRetriever(activity));
        ReservationSignInActivity_MembersInjector.injectNavBarModel(screen, new NavBarViewModel(activity, new NavBarRouter(activity),
                new NavBarTracker(app.reportingService()), new UnreadMessageCountModel(), app.userService(), 0,
                new KesOnAppExperiment(activity)));
        ReservationSignInActivity_MembersInjector.injectEmbeddedAuthNavigator(screen, new EmbeddedAuthNavigator());
        ReservationSignInActivity_MembersInjector.injectFeatureFlags(screen, app.mvtConfig());
    }
}
