/*
 * Fills the taxi card screen through TaxiCardActivity_MembersInjector. It gives the screen a
 * TaxiCardNavigator as its router and a view model built from reservation details and property
 * details for the reservation the intent names. It also gives the screen a trips reporter on the
 * app's reporting service. The AppComponent comes from the activity given to builder.
 */
package com.norbevia.android.di.component.trips;

import android.app.Activity;
import android.content.Context;

import com.norbevia.android.di.component.AppComponent;
import com.norbevia.android.logic.reservationdetails.propertydetails.PropertyDetailsRepository;
import com.norbevia.android.logic.reservationdetails.reservation.ReservationDetailsParams;
import com.norbevia.android.logic.reservationdetails.reservation.ReservationDetailsRequest;
import com.norbevia.android.logic.reservationdetails.reservation.ReservationDetailsService;
import com.norbevia.android.logic.tracking.reporter.TripsOmnitureReporter;
import com.norbevia.android.presentation.reservationdetails.subpage.taxicard.router.TaxiCardActivity;
import com.norbevia.android.presentation.reservationdetails.subpage.taxicard.router.TaxiCardActivity_MembersInjector;
import com.norbevia.android.presentation.reservationdetails.subpage.taxicard.router.TaxiCardNavigator;
import com.norbevia.android.ui.common.IntentExtraKey;
import com.norbevia.android.ui.trips.details.taxicard.viewmodel.TaxiCardViewModel;

/**
 * The taxi card's component: its router, its view model (for the reservation that the intent's
 * PARAMETERS name) and the trips reporter.
 */
public final class TaxiCardComponent {

    public static final Companion Companion = new Companion();

    public static final class Companion {

        private Companion() {
        }

        public TaxiCardComponent builder(Activity activity) {
            return new TaxiCardComponent(activity);
        }
    }

    private final AppComponent app;

    /**
     * The AppComponent lookup happens once, when the component is built.
     */
    private TaxiCardComponent(Activity activity) {
        this.app = AppComponent.AppComponentHelper.get(activity);
    }

    public void inject(TaxiCardActivity activity) {
        Context context = activity.getApplicationContext();
        // An extra of another type throws ClassCastException; a missing extra passes null to
        // fromParams.
        ReservationDetailsParams params = (ReservationDetailsParams) activity.getIntent()
                .getSerializableExtra(IntentExtraKey.PARAMETERS.getKey());
        // The navigator is given the activity itself, whereas the service and the repository below
        // get only the application context.
        TaxiCardActivity_MembersInjector.injectTaxiCardRouter(activity, new TaxiCardNavigator(activity));
        // One request, built by fromParams, is shared by the reservation service and the property
        // repository through the view model.
        TaxiCardActivity_MembersInjector.injectTaxiCardViewModel(activity, new TaxiCardViewModel(
                new ReservationDetailsService(context), new PropertyDetailsRepository(context),
                ReservationDetailsRequest.Companion.fromParams(params)));
        TaxiCardActivity_MembersInjector.injectTripsReporter(activity, new TripsOmnitureReporter(app.reportingService()));
    }
}
