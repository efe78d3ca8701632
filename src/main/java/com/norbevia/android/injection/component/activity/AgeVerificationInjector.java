/*
 * Builds the age verification screen's dependencies by hand when the screen is injected. inject
 * reads the reservation id from the starting intent and loads the saved reservation params for the
 * session's user. One KeylessEntryService and one model then serve both the presenter and the view
 * model. KeylessAdditionalDetailsBaseActivity_MembersInjector fills its members before the
 * screen's own are set.
 */
package com.norbevia.android.injection.component.activity;

import com.norbevia.android.di.component.AppComponent;
import com.norbevia.android.logic.data.reservation.details.remote.ReservationDetailsRepository;
import com.norbevia.android.logic.keylessentry.KeylessAdditionalReservationParams;
import com.norbevia.android.logic.keylessentry.KeylessEntryService;
import com.norbevia.android.logic.omniture.tracking.OmnitureTracker;
import com.norbevia.android.logic.user.UserSession;
import com.norbevia.android.presentation.common.navigation.navigator.Navigator;
import com.norbevia.android.presentation.common.presenter.dialog.DialogLauncher;
import com.norbevia.android.presentation.keylessentry.additionaldetails.router.KeylessAdditionalDetailsBaseActivity_MembersInjector;
import com.norbevia.android.presentation.keylessentry.ageverification.model.KeylessAgeVerificationModel;
import com.norbevia.android.presentation.keylessentry.ageverification.presenter.AgeVerificationPresenter;
import com.norbevia.android.presentation.keylessentry.ageverification.router.KeylessAgeVerificationActivity;
import com.norbevia.android.presentation.keylessentry.ageverification.router.KeylessAgeVerificationActivity_MembersInjector;
import com.norbevia.android.presentation.keylessentry.ageverification.viewmodel.AgeVerificationViewModel;
import com.norbevia.android.ui.common.IntentExtraKey;

/**
 * Fills the age verification screen: the card of the reservation whose itinerary id the starting
 * intent carries (IntentExtraKey.RESERVATION_ITINERARY_ID), and on continue the guest's details
 * saved for it (blank ones when none are saved); with the shared parts of the details steps.
 */
public final class AgeVerificationInjector {

    private AgeVerificationInjector() {
    }

    public static final class Component {

        /**
         * The activity the component was built for supplies the app component, the intent and the
         * context for the services; inject fills the screen it is passed.
         */
        private final KeylessAgeVerificationActivity activity;

        private Component(KeylessAgeVerificationActivity activity) {
            this.activity = activity;
        }

        public static Component builder(KeylessAgeVerificationActivity activity) {
            return new Component(activity);
        }

        public void inject(KeylessAgeVerificationActivity screen) {
            AppComponent app = AppComponent.AppComponentHelper.get(activity);
            // getStringExtra gives null when the intent lacks the extra. The id is passed on
            // unchecked to the params lookup, the model and the fallback.
            String reservationId = activity.getIntent().getStringExtra(IntentExtraKey.RESERVATION_ITINERARY_ID.getKey());
            UserSession session = app.userService().getSession();
            KeylessEntryService keylessService = new KeylessEntryService(activity);
            // Loaded once, for the session's user. A null result means nothing is saved, and it is
            // replaced below by createReservationParams for the same id.
            KeylessAdditionalReservationParams params = keylessService.loadReservationParams(session.getUser(), reservationId);
            KeylessAgeVerificationModel model = new KeylessAgeVerificationModel(keylessService, session, reservationId,
                    new ReservationDetailsRepository(activity));
            // Each injection creates its own navigator, tracker and dialog launcher.
            KeylessAdditionalDetailsBaseActivity_MembersInjector.injectMembers(screen, new Navigator(),
                    new OmnitureTracker(app.reportingService()), new DialogLauncher());
            // The presenter and the view model share one model instance.
            KeylessAgeVerificationActivity_MembersInjector.injectMembers(screen,
                    new AgeVerificationPresenter(model, screen, params != null ? params : keylessService.createReservationParams(reservationId)),
                    new AgeVerificationViewModel(model));
        }
    }
}
