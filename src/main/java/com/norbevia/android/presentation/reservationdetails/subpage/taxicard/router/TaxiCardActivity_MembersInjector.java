/*
 * Static setters that write the router, the view model and the reporter straight into
 * TaxiCardActivity's fields, one field per setter and in no required order.
 */
package com.norbevia.android.presentation.reservationdetails.subpage.taxicard.router;

import com.norbevia.android.logic.tracking.reporter.ReservationRepository;
import com.norbevia.android.ui.trips.details.taxicard.viewmodel.TaxiCardViewModel;

/**
 * Sets the taxi card's injected fields (package-private), as Dagger's generated injector does.
 */
public final class TaxiCardActivity_MembersInjector {

    /**
     * Never instantiated; the class only holds the static setters.
     */
    private TaxiCardActivity_MembersInjector() {
    }

    public static void injectTaxiCardRouter(TaxiCardActivity instance, TaxiCardRouter taxiCardRouter) {
        instance.taxiCardRouter = taxiCardRouter;
    }

    public static void injectTaxiCardViewModel(TaxiCardActivity instance, TaxiCardViewModel taxiCardViewModel) {
        instance.taxiCardViewModel = taxiCardViewModel;
    }

    /**
     * The field is named for trips while its type is a ReservationRepository.
     */
    public static void injectTripsReporter(TaxiCardActivity instance, ReservationRepository tripsReporter) {
        instance.tripsReporter = tripsReporter;
    }
}
