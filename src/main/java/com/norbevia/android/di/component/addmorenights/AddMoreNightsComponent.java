/*
 * Wires the add-more-nights page. inject reads the reservation parameters from the activity's
 * intent and turns them into a request. It then gives the view model that request, a reservation
 * details service and the activity itself. The component holds no state, so Initializer.init
 * ignores its argument and any instance behaves the same.
 */
package com.norbevia.android.di.component.addmorenights;

import android.content.Context;

import com.norbevia.android.logic.reservationdetails.reservation.ReservationDetailsParams;
import com.norbevia.android.logic.reservationdetails.reservation.ReservationDetailsRequest;
import com.norbevia.android.logic.reservationdetails.reservation.ReservationDetailsService;
import com.norbevia.android.presentation.reservationdetails.subpage.addmorenights.AddMoreNightsActivity;
import com.norbevia.android.presentation.reservationdetails.subpage.addmorenights.viewmodel.AddMoreNightsViewModel;
import com.norbevia.android.ui.common.IntentExtraKey;
import com.norbevia.android.ui.reservation.navigation.NetworkState;

/**
 * The add-more-nights page's component: the search form's navigator and the page's view model, for
 * the reservation that the intent's PARAMETERS name.
 */
public final class AddMoreNightsComponent {

    private AddMoreNightsComponent() {
    }

    public void inject(AddMoreNightsActivity activity) {
        Context context = activity.getApplicationContext();
        // The extra is read as a Serializable and cast, so an extra of another type fails here
        // with a ClassCastException. An absent extra gives null, which is passed on to fromParams
        // as is.
        ReservationDetailsParams params = (ReservationDetailsParams) activity.getIntent()
                .getSerializableExtra(IntentExtraKey.PARAMETERS.getKey());
        activity.searchFormNavigator = new NetworkState();
        // The service gets the application context, while the view model gets the activity.
        activity.addMoreNightsViewModel = new AddMoreNightsViewModel(new ReservationDetailsService(context),
                ReservationDetailsRequest.Companion.fromParams(params), activity);
    }

    public static final class Initializer {

        private Initializer() {
        }

        public static AddMoreNightsComponent init(AddMoreNightsActivity activity) {
            return new AddMoreNightsComponent();
        }
    }
}
