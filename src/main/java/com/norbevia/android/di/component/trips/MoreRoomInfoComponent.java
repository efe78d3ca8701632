/*
 * Gives the more room information screen its view model and trips reporter. builder looks up the
 * AppComponent from the activity once. inject then reads the ReservationDetailsParams extra and
 * turns it into a request through ReservationDetailsRequest.Companion.fromParams. Both objects are
 * written straight into the screen's fields.
 */
package com.norbevia.android.di.component.trips;

import android.app.Activity;
import android.content.Context;

import com.norbevia.android.di.component.AppComponent;
import com.norbevia.android.logic.reservationdetails.reservation.ReservationDetailsParams;
import com.norbevia.android.logic.reservationdetails.reservation.ReservationDetailsRequest;
import com.norbevia.android.logic.reservationdetails.reservation.ReservationDetailsService;
import com.norbevia.android.logic.tracking.reporter.TripsOmnitureReporter;
import com.norbevia.android.presentation.reservationdetails.subpage.moreroominformation.router.TripMoreRoomInfoActivity;
import com.norbevia.android.ui.common.IntentExtraKey;
import com.norbevia.android.ui.trips.details.moreroominfo.viewmodel.MoreRoomInfoViewModel;

/**
 * The more room information page's component: its view model (for the reservation that the
 * intent's PARAMETERS name) and the trips reporter.
 */
public final class MoreRoomInfoComponent {

    public static final Companion Companion = new Companion();

    public static final class Companion {

        private Companion() {
        }

        public MoreRoomInfoComponent builder(Activity activity) {
            return new MoreRoomInfoComponent(activity);
        }
    }

    private final AppComponent app;

    /**
     * The AppComponent is taken from the activity given to builder, not from the one later passed
     * to inject.
     */
    private MoreRoomInfoComponent(Activity activity) {
        this.app = AppComponent.AppComponentHelper.get(activity);
    }

    public void inject(TripMoreRoomInfoActivity activity) {
        // The service gets the application context, not the screen, so it holds no reference to
        // the activity.
        Context context = activity.getApplicationContext();
        // An extra of another type throws ClassCastException here; a missing extra leaves params
        // null, and that null is passed on to fromParams.
        ReservationDetailsParams params = (ReservationDetailsParams) activity.getIntent()
                .getSerializableExtra(IntentExtraKey.PARAMETERS.getKey());
        activity.moreRoomInfoViewModel = new MoreRoomInfoViewModel(new ReservationDetailsService(context),
                ReservationDetailsRequest.Companion.fromParams(params));
        activity.tripsReporter = new TripsOmnitureReporter(app.reportingService());
    }
}
