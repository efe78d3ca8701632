/*
 * Fills the about-this-property page's view model from the reservation params in its intent, using
 * a new details service and property repository on the application context. Unlike the location
 * page, it captures no app component and sets no reporter, so the component holds no state.
 */
package com.norbevia.android.di.component.reservation.property;

import android.app.Activity;
import android.content.Context;

import com.norbevia.android.logic.reservationdetails.propertydetails.PropertyDetailsRepository;
import com.norbevia.android.logic.reservationdetails.reservation.ReservationDetailsParams;
import com.norbevia.android.logic.reservationdetails.reservation.ReservationDetailsRequest;
import com.norbevia.android.logic.reservationdetails.reservation.ReservationDetailsService;
import com.norbevia.android.presentation.reservationdetails.subpage.aboutthisproperty.router.AboutThisPropertyActivity;
import com.norbevia.android.ui.common.IntentExtraKey;
import com.norbevia.android.ui.reservation.subpage.property.viewmodel.AboutThisPropertyViewModel;

/**
 * The about-this-property subpage's component: its view model, for the reservation that the
 * intent's PARAMETERS name; the page reports no view.
 */
public final class AboutThisPropertyComponent {

    /**
     * Private, so instances come only from Initializer.init.
     */
    private AboutThisPropertyComponent() {
    }

    /**
     * Works only from the activity passed here; no state is kept between calls.
     */
    public void inject(AboutThisPropertyActivity activity) {
        Context context = activity.getApplicationContext();
        // A missing PARAMETERS extra gives null, passed to fromParams unchecked.
        ReservationDetailsParams params = (ReservationDetailsParams) activity.getIntent()
                .getSerializableExtra(IntentExtraKey.PARAMETERS.getKey());
        // The request built from the params decides which reservation the view model loads.
        activity.viewModel = new AboutThisPropertyViewModel(new ReservationDetailsService(context),
                new PropertyDetailsRepository(context), ReservationDetailsRequest.Companion.fromParams(params));
    }

    public static final class Initializer {

        private Initializer() {
        }

        /**
         * The activity argument is not stored, since the component needs nothing from it at
         * construction.
         */
        public static AboutThisPropertyComponent init(Activity activity) {
            return new AboutThisPropertyComponent();
        }
    }
}
