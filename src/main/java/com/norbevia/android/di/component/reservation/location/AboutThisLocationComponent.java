/*
 * Initializer.init captures the app component. inject reads the reservation params from the intent
 * and builds the view model over a new details service, a property repository on the application
 * context and the request made from those params. It also sets a trips reporter on the app's
 * reporting service.
 */
package com.norbevia.android.di.component.reservation.location;

import android.app.Activity;
import android.content.Context;

import com.norbevia.android.di.component.AppComponent;
import com.norbevia.android.logic.reservationdetails.propertydetails.PropertyDetailsRepository;
import com.norbevia.android.logic.reservationdetails.reservation.ReservationDetailsParams;
import com.norbevia.android.logic.reservationdetails.reservation.ReservationDetailsRequest;
import com.norbevia.android.logic.reservationdetails.reservation.ReservationDetailsService;
import com.norbevia.android.logic.tracking.reporter.TripsOmnitureReporter;
import com.norbevia.android.presentation.reservationdetails.subpage.aboutthislocation.router.AboutThisLocationActivity;
import com.norbevia.android.ui.common.IntentExtraKey;
import com.norbevia.android.ui.reservation.subpage.location.viewmodel.AboutThisLocationViewModel;

/**
 * The about-this-location subpage's component: its view model, for the reservation that the
 * intent's PARAMETERS name, and the trips reporter.
 */
public final class AboutThisLocationComponent {

    /**
     * Captured at init; only the trips reporter needs it.
     */
    private final AppComponent app;

    private AboutThisLocationComponent(Activity activity) {
        this.app = AppComponent.AppComponentHelper.get(activity);
    }

    /**
     * The view model and the reporter are independent, so these two assignments can go in either
     * order.
     */
    public void inject(AboutThisLocationActivity activity) {
        Context context = activity.getApplicationContext();
        // A missing PARAMETERS extra gives null, passed to fromParams unchecked.
        ReservationDetailsParams params = (ReservationDetailsParams) activity.getIntent()
                .getSerializableExtra(IntentExtraKey.PARAMETERS.getKey());
        // The details service and property repository are new per call, so nothing is shared with
        // the page that opened this one.
        activity.viewModel = new AboutThisLocationViewModel(new ReservationDetailsService(context),
                new PropertyDetailsRepository(context), ReservationDetailsRequest.Companion.fromParams(params));
        activity.tripsReporter = new TripsOmnitureReporter(app.reportingService());
    }

    public static final class Initializer {

        private Initializer() {
        }

        /**
         * The only way to create the component, since its constructor is private.
         */
        public static AboutThisLocationComponent init(Activity activity) {
            return new AboutThisLocationComponent(activity);
        }
    }
}
