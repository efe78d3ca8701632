/*
 * Fills the price breakdown screen through the static setters of
 * PriceBreakdownActivity_MembersInjector. It gives the screen a navigation ActionBuilder, a view
 * model for the reservation the intent names, fixed page data, a PDF availability checker and a
 * screen load tracker. It also replaces the OmnitureReporter on the object that
 * ReceiptOmnitureAspect.aspectOf() returns. The AppComponent captured by builder supplies the
 * reporting service to that reporter and to the tracker. Each inject call makes new instances of
 * all of them.
 */
package com.norbevia.android.di.component.trips;

import android.app.Activity;
import android.content.Context;

import com.norbevia.android.di.component.AppComponent;
import com.norbevia.android.logic.reservationdetails.reservation.ReservationDetailsParams;
import com.norbevia.android.logic.reservationdetails.reservation.ReservationDetailsRequest;
import com.norbevia.android.logic.reservationdetails.reservation.ReservationDetailsService;
import com.norbevia.android.presentation.common.receipt.report.OmnitureReporter;
import com.norbevia.android.presentation.common.receipt.report.ReceiptOmnitureAspect;
import com.norbevia.android.presentation.reservationdetails.subpage.pricebreakdown.PriceBreakdownActivity;
import com.norbevia.android.presentation.reservationdetails.subpage.pricebreakdown.PriceBreakdownActivity_MembersInjector;
import com.norbevia.android.presentation.reservationdetails.subpage.pricebreakdown.data.PriceBreakdownPageData;
import com.norbevia.android.presentation.reservationdetails.subpage.pricebreakdown.viewmodel.PriceBreakdownViewModel;
import com.norbevia.android.tracking.screenload.ScreenLoadTracker;
import com.norbevia.android.ui.common.IntentExtraKey;
import com.norbevia.android.ui.common.navigation.util.ActionBuilder;
import com.norbevia.android.ui.common.pdf.reader.PdfAvailabilityChecker;

/**
 * The price breakdown page's component: its view model (for the reservation that the intent's
 * PARAMETERS name), the receipt's actions, PDF check and reports (the shared receipt aspect reports
 * to this app's reporting, as the details page points it), and its load tracking.
 */
public final class PriceBreakdownComponent {

    public static final Companion Companion = new Companion();

    public static final class Companion {

        private Companion() {
        }

        public PriceBreakdownComponent builder(Activity activity) {
            return new PriceBreakdownComponent(activity);
        }
    }

    private final AppComponent app;

    /**
     * The AppComponent is looked up once, from the activity given to builder.
     */
    private PriceBreakdownComponent(Activity activity) {
        this.app = AppComponent.AppComponentHelper.get(activity);
    }

    public void inject(PriceBreakdownActivity activity) {
        Context context = activity.getApplicationContext();
        // An extra of another type throws ClassCastException; a missing extra passes null params
        // to fromParams.
        ReservationDetailsParams params = (ReservationDetailsParams) activity.getIntent()
                .getSerializableExtra(IntentExtraKey.PARAMETERS.getKey());
        PriceBreakdownActivity_MembersInjector.injectNavigationBuilder(activity, new ActionBuilder());
        PriceBreakdownActivity_MembersInjector.injectPriceBreakdownViewModel(activity, new PriceBreakdownViewModel(
                new ReservationDetailsService(context), ReservationDetailsRequest.Companion.fromParams(params)));
        // The label is a fixed string, the same for every reservation shown.
        PriceBreakdownActivity_MembersInjector.injectBreakdownPageData(activity,
                new PriceBreakdownPageData("reservation details: price breakdown"));
        // The checker gets the application context, like the reservation service above.
        PriceBreakdownActivity_MembersInjector.injectPdfAvailabilityChecker(activity, new PdfAvailabilityChecker(context));
        // This writes a field of the aspect, not of the screen, so the reporter stays on the
        // aspect after this screen is gone; each inject replaces it with a new reporter on the
        // same reporting service.
        ReceiptOmnitureAspect.aspectOf().omnitureReporter = new OmnitureReporter(app.reportingService());
        PriceBreakdownActivity_MembersInjector.injectBreakdownTracker(activity, new ScreenLoadTracker(app.reportingService()));
    }
}
