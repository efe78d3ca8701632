/*
 * Holds the check-in instructions page's injector. Injector.Initializer.init captures the app
 * component from the activity. inject then reads the reservation params from the intent and builds
 * a day formatter. It hands the view model a details service, the request derived from the params,
 * that formatter and the check-in and check-out line strings. It also sets a trips reporter on the
 * app's reporting service.
 */
package com.norbevia.android.di.component.reservation;

import android.app.Activity;
import android.content.Context;

import com.norbevia.android.R;
import com.norbevia.android.di.component.AppComponent;
import com.norbevia.android.logic.reservationdetails.reservation.ReservationDetailsParams;
import com.norbevia.android.logic.reservationdetails.reservation.ReservationDetailsRequest;
import com.norbevia.android.logic.reservationdetails.reservation.ReservationDetailsService;
import com.norbevia.android.logic.tracking.reporter.TripsOmnitureReporter;
import com.norbevia.android.presentation.reservationdetails.subpage.checkininstructions.router.CheckInInstructionsActivity;
import com.norbevia.android.ui.common.IntentExtraKey;
import com.norbevia.android.ui.reservation.subpage.checkin.viewmodel.CheckInInstructionsViewModel;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The check-in instructions subpage's components.
 */
public final class CheckInInstructionsComponents {

    /**
     * Only a namespace for Injector; never instantiated.
     */
    private CheckInInstructionsComponents() {
    }

    /**
     * Fills the page: its view model, for the reservation that the intent's PARAMETERS name (the
     * stay's days are UTC days), and the trips reporter.
     */
    public static final class Injector {

        /**
         * Captured at init, so inject uses the app component of the activity given to init.
         */
        private final AppComponent app;

        private Injector(Activity activity) {
            this.app = AppComponent.AppComponentHelper.get(activity);
        }

        /**
         * Uses the application context for the strings and the service, so they do not hold the
         * activity.
         */
        public void inject(CheckInInstructionsActivity activity) {
            Context context = activity.getApplicationContext();
            // The cast assumes the PARAMETERS extra is a ReservationDetailsParams. A missing extra
            // gives null, which goes to fromParams unchecked.
            ReservationDetailsParams params = (ReservationDetailsParams) activity.getIntent()
                    .getSerializableExtra(IntentExtraKey.PARAMETERS.getKey());
            // The pattern comes from resources, and month or weekday names follow the device's
            // default locale.
            DateFormat dayFormat = new SimpleDateFormat(context.getString(R.string.reservation_subpage_day_format), Locale.getDefault());
            // Formatting in UTC keeps a stored day on its calendar date. With the device zone, an
            // instant at 00:00 UTC would print as the previous day on a device at UTC−5.
            dayFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            activity.viewModel = new CheckInInstructionsViewModel(new ReservationDetailsService(context),
                    ReservationDetailsRequest.Companion.fromParams(params), dayFormat,
                    context.getString(R.string.reservation_subpage_check_in_line),
                    context.getString(R.string.reservation_subpage_check_out_line));
            activity.tripsReporter = new TripsOmnitureReporter(app.reportingService());
        }

        public static final class Initializer {

            private Initializer() {
            }

            /**
             * The only way to create an Injector, since its constructor is private.
             */
            public static Injector init(Activity activity) {
                return new Injector(activity);
            }
        }
    }
}
