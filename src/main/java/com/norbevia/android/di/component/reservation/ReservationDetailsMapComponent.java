/*
 * Initializer.init captures the app component from the activity. inject reads the reservation
 * params from the intent and fills the map page's fields: a trips reporter, a navigation provider,
 * the view model, a sub view model, a theme selector and a current-location listener. The view
 * model gets a details service, a property repository, the request built from the params, the
 * activity and the reporter just set. The services, repository and location provider use the
 * application context.
 */
package com.norbevia.android.di.component.reservation;

import android.app.Activity;
import android.content.Context;

import com.norbevia.android.di.component.AppComponent;
import com.norbevia.android.logic.reservationdetails.propertydetails.PropertyDetailsRepository;
import com.norbevia.android.logic.reservationdetails.reservation.ReservationDetailsParams;
import com.norbevia.android.logic.reservationdetails.reservation.ReservationDetailsRequest;
import com.norbevia.android.logic.reservationdetails.reservation.ReservationDetailsService;
import com.norbevia.android.logic.tracking.reporter.TripsOmnitureReporter;
import com.norbevia.android.presentation.reservationdetails.subpage.map.ReservationDetailsMapSubpageActivity;
import com.norbevia.android.presentation.reservationdetails.subpage.map.viewmodel.ReservationDetailsMapViewModel;
import com.norbevia.android.presentation.reservationdetails.subpage.map.viewmodel.submap.MapSubViewModel;
import com.norbevia.android.ui.common.IntentExtraKey;
import com.norbevia.android.ui.common.location.CurrentLocationListener;
import com.norbevia.android.ui.common.location.DeviceLocationProvider;
import com.norbevia.android.ui.common.location.navigation.ReservationTracker;
import com.norbevia.android.ui.reservation.subpage.theme.ThemeSelector;

/**
 * The reservation map page's component: its view models, for the reservation that the intent's
 * PARAMETERS name, the trips reporter, the theme selector, the turn-by-turn navigation and the
 * device's current location.
 */
public final class ReservationDetailsMapComponent {

    /**
     * Captured at init; only the trips reporter reads it.
     */
    private final AppComponent app;

    private ReservationDetailsMapComponent(Activity activity) {
        this.app = AppComponent.AppComponentHelper.get(activity);
    }

    /**
     * The order matters: the view model is built from activity.tripsReporter, so that field must
     * be set before the view model.
     */
    public void inject(ReservationDetailsMapSubpageActivity activity) {
        Context context = activity.getApplicationContext();
        // A missing PARAMETERS extra gives null, which is passed to fromParams unchecked.
        ReservationDetailsParams params = (ReservationDetailsParams) activity.getIntent()
                .getSerializableExtra(IntentExtraKey.PARAMETERS.getKey());
        // Set first because the view model below reads this field.
        activity.tripsReporter = new TripsOmnitureReporter(app.reportingService());
        // This ReservationTracker is the location navigation class, not the omniture tracker of
        // the same simple name.
        activity.turnByTurnNavigationProvider = new ReservationTracker(activity);
        // The view model receives the activity itself, together with the reporter instance stored
        // on it.
        activity.viewModel = new ReservationDetailsMapViewModel(new ReservationDetailsService(context),
                new PropertyDetailsRepository(context), ReservationDetailsRequest.Companion.fromParams(params),
                activity, activity.tripsReporter);
        activity.mapSubViewModel = new MapSubViewModel();
        activity.themeSelector = new ThemeSelector();
        // Location comes from the device through the application context, so the listener does not
        // hold the activity.
        activity.currentLocationListener = new CurrentLocationListener(new DeviceLocationProvider(context));
    }

    public static final class Initializer {

        private Initializer() {
        }

        /**
         * The only way to create the component, since its constructor is private.
         */
        public static ReservationDetailsMapComponent init(Activity activity) {
            return new ReservationDetailsMapComponent(activity);
        }
    }
}
